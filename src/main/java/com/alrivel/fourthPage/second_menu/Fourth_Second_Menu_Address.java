/*
 * Shows the logged-in user's saved addresses in a list fetched from a web API. onCreate builds the
 * request parameters from the userId and token in the "test" preferences. Each onResume starts a
 * background thread that stores the JSON reply in result and posts 0 or 1 to the handler. The
 * handler parses result with Gson into an Address model and binds its address list to the
 * ListView, or shows a failure toast. The header text opens the add-address screen, and returning
 * from it resumes this activity, which fetches the list again.
 */
package com.alrivel.fourthPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.baseAdapter.Address_baseAdapter;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Add_Address;
import com.alrivel.model.Address;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak") 
public class Fourth_Second_Menu_Address extends Activity implements OnClickListener{

	private Address address;
	private ImageButton fourth_second_menu_address_img_back;
	private TextView fourth_second_Address_menu_tv_address;
	private Intent intent;
	private String myurl;
	private List<NameValuePair> params;
	private ListView card_listView;
	private String result;
	/**
	 * The endpoint is fixed at construction; the query values are kept separately in params.
	 */
	public Fourth_Second_Menu_Address(){
		myurl="http://203.0.113.10:8080/api/AppUserAddrGet?";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_address);
		initview();
		SharedPreferences sharedPreferences=getSharedPreferences("test", Context.MODE_PRIVATE); 
		// Both values default to the empty string when absent, and are still sent as parameters.
		String userId =sharedPreferences.getString("userId", "");
		String token=sharedPreferences.getString("token", "");
		System.out.println(""+userId);
		// Built once per activity instance and reused by every fetch started from onResume.
		params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("token", token));
	}
	@Override
	protected void onResume() {
		//开启线程去请求json，传入url与参数，并返回json的字符串
		new Thread(getJson).start();
		super.onResume();
	}
	private void initview() {
		fourth_second_menu_address_img_back =(ImageButton) findViewById(R.id.fourth_second_menu_address_img_back);
		fourth_second_menu_address_img_back.setOnClickListener(this);
		fourth_second_Address_menu_tv_address =(TextView) findViewById(R.id.fourth_second_Address_menu_tv_address);
		fourth_second_Address_menu_tv_address.setOnClickListener(this);
		card_listView =(ListView) findViewById(R.id.card_listView);		
	}

	/**
	 * Runs off the main thread and only stores the reply in result and signals the handler,
	 * leaving all view work to the main thread. Any exception from the request becomes message 1.
	 */
	Runnable getJson=new Runnable() {
		public void run() {
			try{
				//请求输入数据返回json字符串
				result=GetJsonUtil.GetJson(myurl, params);
				System.out.println(""+myurl);
				//成功给回handler发送0值。
				handler.sendEmptyMessage(0);
			}catch(Exception e){
				//失败给回handler发送1值
				handler.sendEmptyMessage(1);
			}
		};
	};
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so its messages are
	 * handled there, where setting the adapter is allowed. Message 0 means result holds a reply.
	 * Message 1, or any exception while parsing or binding (for example a reply without an address
	 * list), falls through to the failure toast.
	 */
	Handler handler=new Handler(){
		 public void handleMessage(Message msg) {
			//等于0证明json返回值成功
			if(msg.what==0){
				try{
					//调用gson数据解析类
						Gson gson=new Gson();
						//param1，需要解析的json字符创，param2要解析的类模型。 
						address=gson.fromJson(result, Address.class);
						//为listview 设置adapter适配器。
						Address_baseAdapter adapter=new Address_baseAdapter(Fourth_Second_Menu_Address.this, address.getUserAddrInfo());
						card_listView.setAdapter(adapter);
						System.out.println((address.getUserAddrInfo()).size());
						Log.e("TAG", result);
						// This return is what skips the failure toast on success.
						return;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			//请求或解析失败时提示
			Toast.makeText(Fourth_Second_Menu_Address.this, "加载失败", Toast.LENGTH_SHORT).show();
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_address_img_back:
			finish();
			break;
		// Opens the add-address form; the list is fetched again when this activity resumes
		// afterwards.
		case R.id.fourth_second_Address_menu_tv_address:
			intent=new Intent(Fourth_Second_Menu_Address.this,Fourth_Third_Menu_Add_Address.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
