/*
 * Cancels an order as soon as the screen opens, then reports the result and closes. onCreate reads
 * userId, token and OrderId from the private "test" preferences, where Fourth_Third_Menu_Details
 * stored the OrderId, and starts a worker thread. The worker stores the reply in result and sends
 * 0 on success or 1 on an exception to the main-thread handler, which parses the reply and shows a
 * toast.
 */
package com.alrivel.fourthPage.third_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.model.AppOrderGetInfo;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class Fourth_Third_Menu_Cancel extends Activity {
	private AppOrderGetInfo info;
	private String myurl="http://203.0.113.10:8080/api/AppOrderCancel?";
	private String result;
	private List<NameValuePair> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_cancel);
		SharedPreferences sharedPreferences= getSharedPreferences("test", MODE_PRIVATE);
		// Missing keys give empty strings, so the request is still sent with blank values.
		String userId=sharedPreferences.getString("userId", "");
		String token=sharedPreferences.getString("token", "");
		String OrderId=sharedPreferences.getString("OrderId", "");
		
		System.out.println(""+userId);
		System.out.println(""+OrderId);
		
		params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId",userId));
		params.add(new BasicNameValuePair("token",token));
		params.add(new BasicNameValuePair("orderId",OrderId));
		
		new Thread(getJson).start();
	}
	
	private Runnable getJson=new Runnable() {
		@Override
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);
				System.out.println(result);

				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				handler.sendEmptyMessage(1);

			}
		}
	};
	/**
	 * Created on the main thread, so handleMessage may touch views and call finish.
	 */
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				if(msg.what==0){
					Gson gson =new Gson();
					info=gson.fromJson(result, AppOrderGetInfo.class);
					System.out.println(""+info.getCode());
					System.out.println(""+info.getIsSuccess());
					String message=info.getMessage();
					System.out.println(message);
					// Only an exact match of the server message with the success text counts as
					// cancelled; any other text shows the failure toast.
					if (info.getMessage().equals("取消订单成功！")){
						
						Toast.makeText(Fourth_Third_Menu_Cancel.this, "取消订单成功", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(Fourth_Third_Menu_Cancel.this, "取消订单失败", Toast.LENGTH_SHORT).show();
					}
					//一秒后关闭，不阻塞界面线程
					handler.postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 1000);
					Log.e("TAG", result);
				}else{
					Toast.makeText(Fourth_Third_Menu_Cancel.this, "取消订单失败", Toast.LENGTH_SHORT).show();
					finish();
				}
				


			} catch (Exception e) {
				// A parse failure or null field lands here without a toast or close, leaving the
				// screen open.
				e.printStackTrace();
			}
		};
	};
}
