/*
 * Shows one order's details by combining the summary passed in from the previous screen with a
 * fresh query to the server. onCreate takes the AppOrderGetList extra under "list" and copies its
 * id, status and serial fields. It saves orderSn and OrderId to the private "test" preferences,
 * then starts a worker thread that posts the order id with the stored userId and token. The
 * handler parses the reply into AppOrderGetInfo and fills the text views. The cancel button opens
 * Fourth_Third_Menu_Cancel, which relies on the OrderId saved here.
 */
package com.alrivel.fourthPage.third_menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.model.AppOrderGetInfo;
import com.alrivel.model.AppOrderGetList;
import com.alrivel_util.GetJsonUtil;
import com.alrivel_util.TimeStamp2Date;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Fourth_Third_Menu_Details extends Activity implements View.OnClickListener {
	private ImageButton fourth_third_menu_details_img_back;
	private Button fourth_third_menu_details_btn;
	private Intent intent;
	/**
	 * Order summary from the previous screen; its SendCode, PayStatus and OrderStatus are compared
	 * with the server's values once the reply arrives.
	 */
	private AppOrderGetList list;
	private AppOrderGetInfo info;
	private TextView fourth_third_menu_details_tv1, fourth_third_menu_details_tv2, fourth_third_menu_details_tv3,
			fourth_third_menu_details_tv6, fourth_third_menu_details2_tv1_1, fourth_third_menu_details2_tv2_1,
			fourth_third_menu_details2_tv3_1, fourth_third_menu_details2_tv4_1, 
			fourth_third_menu_details3_tv1_1,fourth_third_menu_details3_tv2_1,fourth_third_menu_details3_tv3_1;
	private List<NameValuePair> params;
	private String myurl = "http://203.0.113.10:8080/api/AppOrderGetInfo?";
	private String result;
	/**
	 * Copied from list in onCreate, and still null when the screen was opened without extras.
	 */
	private String OrderId,SendCode,PayStatus,OrderStatus,orderSn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_details);
		initview();
		/**
		 * 获得上一个页面的OrderId
		 */
		if (getIntent().getExtras() != null) {
			// Requires an AppOrderGetList under the "list" key whenever extras exist, since its
			// getters are called right away.
			list = (AppOrderGetList) getIntent().getExtras().get("list");
			OrderId=list.getOrderId();
			SendCode=list.getSendCode();
			PayStatus=list.getPayStatus();
			OrderStatus=list.getOrderStatus();
			orderSn=list.getOrderSn();
			System.out.println(""+orderSn);
		}
		/**
		 * 把orderSn和OrderId存入缓存
		 */
		SharedPreferences mySharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("orderSn",orderSn);
		System.out.println(""+orderSn);
		editor.putString("OrderId",OrderId);
		System.out.println(""+OrderId);
		// commit writes synchronously, so the OrderId is in place before the cancel screen, which
		// reads it from the same preferences file, can be started.
		editor.commit();//提交修改
		/*
		 * 读取默认用户
		 */
		SharedPreferences sharedPreferences= getSharedPreferences("test", MODE_PRIVATE);
		String userId=sharedPreferences.getString("userId", "");
		String token=sharedPreferences.getString("token", "");
		System.out.println(""+userId);
		
		params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId",userId));
		params.add(new BasicNameValuePair("token",token));
		params.add(new BasicNameValuePair("orderId",OrderId));

		// Runs the request on a worker thread; handler is already set by then because field
		// initialisers run before onCreate.
		new Thread(getJson).start();
		
	}
	private void initview() {
		fourth_third_menu_details_img_back=(ImageButton) findViewById(R.id.fourth_third_menu_details_img_back);
		fourth_third_menu_details_img_back.setOnClickListener(this);
		
		fourth_third_menu_details_btn=(Button) findViewById(R.id.fourth_third_menu_details_btn);
		fourth_third_menu_details_btn.setOnClickListener(this);
		
		fourth_third_menu_details_tv1=(TextView) findViewById(R.id.fourth_third_menu_details_tv1);
		fourth_third_menu_details_tv2=(TextView) findViewById(R.id.fourth_third_menu_details_tv2);
		fourth_third_menu_details_tv3=(TextView) findViewById(R.id.fourth_third_menu_details_tv3);
		fourth_third_menu_details_tv6=(TextView) findViewById(R.id.fourth_third_menu_details_tv6);
		
		fourth_third_menu_details2_tv1_1=(TextView) findViewById(R.id.fourth_third_menu_details2_tv1_1);
		fourth_third_menu_details2_tv2_1=(TextView) findViewById(R.id.fourth_third_menu_details2_tv2_1);
		fourth_third_menu_details2_tv3_1=(TextView) findViewById(R.id.fourth_third_menu_details2_tv3_1);
		fourth_third_menu_details2_tv4_1=(TextView) findViewById(R.id.fourth_third_menu_details2_tv4_1);
		
		fourth_third_menu_details3_tv1_1=(TextView) findViewById(R.id.fourth_third_menu_details3_tv1_1);
		fourth_third_menu_details3_tv2_1=(TextView) findViewById(R.id.fourth_third_menu_details3_tv2_1);
		fourth_third_menu_details3_tv3_1=(TextView) findViewById(R.id.fourth_third_menu_details3_tv3_1);
		
	}
		
		private Runnable getJson=new Runnable() {
			@Override
			public void run() {
				try {
					result = GetJsonUtil.GetJson(myurl, params);
					System.out.println(result);

					// result is written before the message is sent, so the handler reads the
					// finished reply; an exception sends 1 instead and leaves result as it was.
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					handler.sendEmptyMessage(1);

				}
			}
		};
		Handler handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				try {
					if(msg.what==0){
						Gson gson =new Gson();
						info=gson.fromJson(result, AppOrderGetInfo.class);
						System.out.println(""+info.getOrderInfoModel().getProductId());
						// Each branch clears the status label. The chain stops at the first field
						// that still matches the summary from list, and when none match the label
						// keeps its layout text.
						if(info.getOrderInfoModel().getSendCode().equals(SendCode)){
							fourth_third_menu_details_tv1.setText("");
						}else if (info.getOrderInfoModel().getPayStatus().equals(PayStatus)) {
							fourth_third_menu_details_tv1.setText("");
						}else if (info.getOrderInfoModel().getOrderStatus().equals(OrderStatus)){
							fourth_third_menu_details_tv1.setText("");
						}
						fourth_third_menu_details_tv3.setText(info.getOrderInfoModel().getOrderSn());
						fourth_third_menu_details_tv6.setText(info.getOrderInfoModel().getProductName());
						
						fourth_third_menu_details2_tv1_1.setText(info.getOrderInfoModel().getProductPrice());
						fourth_third_menu_details2_tv2_1.setText(info.getOrderInfoModel().getNum());
						// Both timestamps are formatted to minute precision with the same pattern;
						// the expiry goes to tv3_1 and the order time to tv4_1.
						String OrderTime=TimeStamp2Date.TimeStamp2Date1(info.getOrderInfoModel().getOrderTime(),"yyyy-MM-dd HH:mm");
						String Expire=TimeStamp2Date.TimeStamp2Date1(info.getOrderInfoModel().getExpire(),"yyyy-MM-dd HH:mm");
						fourth_third_menu_details2_tv3_1.setText(Expire);
						fourth_third_menu_details2_tv4_1.setText(OrderTime);
						
						
						Log.e("TAG", result);
					}else{
						// Reached only for message 1, when the request threw; a parsing or
						// null-field failure is caught below without any toast.
						Toast.makeText(Fourth_Third_Menu_Details.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_third_menu_details_img_back:
			finish();
			break;
		case R.id.fourth_third_menu_details_btn:
			/*
			 * 点击取消订单，跳转到Fourth_Third_Menu_Cancel
			 */
			intent =new Intent(this,Fourth_Third_Menu_Cancel.class);
			// No extras are passed. The cancel screen takes the order id from the preferences
			// written in onCreate and cancels as soon as it opens, with no confirmation step.
			startActivity(intent);
			break;
		}
		
		
	}
}
