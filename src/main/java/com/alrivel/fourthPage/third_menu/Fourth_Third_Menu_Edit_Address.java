/*
 * Edits or deletes one saved delivery address through a single update endpoint. onCreate fills the
 * four text fields from the AddressList extra under "address", keeps its AddrId, and loads userId
 * and token from the private "test" preferences. The save and delete clicks each rebuild params,
 * set action and start the same worker. The worker stores the reply in result and signals the
 * handler, which closes the screen only when the reply's isSuccess reads "true".
 */
package com.alrivel.fourthPage.third_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.alrivel.model.AddressList;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Fourth_Third_Menu_Edit_Address extends Activity implements View.OnClickListener {
	private ImageButton fourth_second_menu_edit_address_img_back;
	private TextView fourth_second_Address_menu_tv_address;
	private Button fourth_second_menu_login_btn_delete;
	private AddressList address;
	private EditText fourth_second_menu_edit_address_edt_name , fourth_second_menu_edit_address_edt_mobile, 
					fourth_second_menu_edit_address_edt_email, fourth_second_menu_edit_address_edt_addr;

	/**
	 * Set in onCreate and reused by every request; AddrId stays null if the screen opens without
	 * extras.
	 */
	private String AddrId, userId, token;
	private String action;//"保存"或"删除"，请求返回后提示
	private String myurl="http://203.0.113.10:8080/api/AppUserAddrUpdate?";
	private String result;
	/**
	 * Rebuilt from scratch on each click and read by the worker thread, so the save and delete
	 * requests never mix their fields.
	 */
	private List<NameValuePair> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_edit_address);
		fourth_second_menu_edit_address_img_back=(ImageButton) findViewById(R.id.fourth_second_menu_edit_address_img_back);
		fourth_second_menu_edit_address_img_back.setOnClickListener(this);
		
		fourth_second_menu_edit_address_edt_name=(EditText) findViewById(R.id.fourth_second_menu_edit_address_edt_name);
		fourth_second_menu_edit_address_edt_mobile=(EditText) findViewById(R.id.fourth_second_menu_edit_address_edt_mobile);
		fourth_second_menu_edit_address_edt_email=(EditText) findViewById(R.id.fourth_second_menu_edit_address_edt_email);
		fourth_second_menu_edit_address_edt_addr=(EditText) findViewById(R.id.fourth_second_menu_edit_address_edt_addr);
		
		fourth_second_Address_menu_tv_address=(TextView) findViewById(R.id.fourth_second_Address_menu_tv_address);
		// The address text view acts as the save button; its click sends the edited fields.
		fourth_second_Address_menu_tv_address.setOnClickListener(this);
		fourth_second_menu_login_btn_delete=(Button) findViewById(R.id.fourth_second_menu_login_btn_delete);
		fourth_second_menu_login_btn_delete.setOnClickListener(this);
	    /*
	     * 把点击item的数据传输到页面显示
	     */
		if (getIntent().getExtras()!=null) {
			
			address=(AddressList) getIntent().getExtras().get("address");
			// Requires an AddressList under "address" whenever extras exist, since its getters are
			// called at once.
			fourth_second_menu_edit_address_edt_name.setText(address.getName());
			fourth_second_menu_edit_address_edt_mobile.setText(address.getMobile());
			fourth_second_menu_edit_address_edt_email.setText(address.getEmail());
			fourth_second_menu_edit_address_edt_addr.setText(address.getAddr());
			AddrId=address.getAddrId();
		}
		
		/*
		 * 从缓存读取userId和token
		 */
		SharedPreferences sharedPreferences= getSharedPreferences("test", MODE_PRIVATE);
		userId=sharedPreferences.getString("userId", "");
		token=sharedPreferences.getString("token", "");
		System.out.println(""+userId);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.fourth_second_Address_menu_tv_address:
			/*
			 * 对点击item保存的数据进行修改
			 * 1.获取修改后数据
			 * 2.连接Api，传递token，userId值,接收数据
			 * 3.隐藏键盘 
			 * 4.服务器返回后Toast提示信息，成功则关闭
			 */
			String Addr_email = fourth_second_menu_edit_address_edt_email.getText().toString();
			String Addr_name = fourth_second_menu_edit_address_edt_name.getText().toString();
			String Addr_mobile = fourth_second_menu_edit_address_edt_mobile.getText().toString();
			String Addr_address = fourth_second_menu_edit_address_edt_addr.getText().toString();
			
			params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId",userId));
			params.add(new BasicNameValuePair("token",token));
			// Save and delete post to the same URL. Only delete adds deleteFlag, and only save
			// adds the four edited fields.
			params.add(new BasicNameValuePair("addrId",AddrId));
			
			params.add(new BasicNameValuePair("email",Addr_email));
			params.add(new BasicNameValuePair("name",Addr_name));
			params.add(new BasicNameValuePair("mobile",Addr_mobile));
			params.add(new BasicNameValuePair("addr",Addr_address));
			
			action="保存";
			new Thread(getJson).start();
			
			 //隐藏键盘 
				View view = getWindow().peekDecorView();
				// peekDecorView returns null when the window has no decor view yet, and then there
				// is no keyboard to hide.
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			break;
		case R.id.fourth_second_menu_edit_address_img_back:
			finish();
			break;
		case R.id.fourth_second_menu_login_btn_delete:
			/*
			 * 删除此条地址
			 * 1.连接Api，传递token，userId值,接收数据
			 * 2.服务器返回后Toast提示信息，成功则关闭
			 */
			params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId",userId));
			params.add(new BasicNameValuePair("token",token));
			params.add(new BasicNameValuePair("deleteFlag","true"));
			params.add(new BasicNameValuePair("addrId",AddrId));
			
			action="删除";
			new Thread(getJson).start();
			break;
		
		}
		
	}
	
	
	private Runnable getJson=new Runnable() {
		@Override
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);
				// The printed value is the URL, not the reply; the reply is only logged by the
				// handler.
				System.out.println(""+myurl);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				// Any exception from the call, including a network failure, becomes message 1.
				handler.sendEmptyMessage(1);

			}
		}
	};
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			int what=msg.what;
			try {
				if(what==0){
					Log.e("TAG", result);
					// The reply must be a JSON object with an isSuccess field. A missing field or
					// non-JSON text throws and is printed, then falls through to the failure
					// toast, as do message 1 and any value other than "true".
					if(new JSONObject(result).getString("isSuccess").equals("true")){
						Toast.makeText(Fourth_Third_Menu_Edit_Address.this, action+"成功", Toast.LENGTH_SHORT).show();
						// return skips the failure toast that follows the try block.
						finish();
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			//请求失败或服务器拒绝时留在本页
			Toast.makeText(Fourth_Third_Menu_Edit_Address.this, action+"失败", Toast.LENGTH_SHORT).show();
		};
	};
}
