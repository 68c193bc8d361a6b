/*
 * Builds an order from the form and sends it. onCreate reads the user id, token, price and product
 * id from the "test" preferences. It packs them with the form fields into one JSON string, stored
 * twice in params. When pay is pressed, onClick checks the inputs, writes the current form values
 * into both params entries and runs getJson on a new thread. handler then runs on the UI thread:
 * it parses the reply, saves any order number back into the same preferences, and opens the
 * payment screen only when the reply carries the expected success message.
 */
package com.alrivel.secondPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Confirm_Pay;
import com.alrivel.model.AppOrderGetInfo;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Passenger_Information extends Activity implements View.OnClickListener{
	private Intent intent;
	private ImageButton passenger_information_img_back;
	private RelativeLayout passenger_information_rl;
	private  Button passenger_information_btn_pay; //支付按钮
	private  Button passenger_information_btn_delete; //购买数量减号
	private  Button passenger_information_btn_add; //购买数量加号
	private TextView passenger_information_price; //价格
	private TextView passenger_information_tv2; //数量
	private EditText passenger_information_name; //姓名
	private EditText passenger_information_mobile; //电话号码
	private EditText passenger_information_email; //邮箱
	private String myurl="http://203.0.113.10:8080/api/AppOrderCreate?";
	/**
	 * Holds exactly two pairs after onCreate: orderParamInfo at index 0 and passengerInfo at index
	 * 1. The pay branch replaces them by those indexes, so their order must not change.
	 */
	private List<NameValuePair>params;
	private String token;
	/**
	 * Written on the worker thread just before the message is sent, then read by handler on the UI
	 * thread.
	 */
	private String result;//获取的数据
	private AppOrderGetInfo info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger_information);
		initview();
		// These are read right after the layout is inflated, so they hold the layout's initial
		// text; the pay branch later overwrites mobile, goodsNum, consigneeName and email with the
		// values at click time.
		final String mobile=passenger_information_mobile.getText().toString();
		final String email=passenger_information_email.getText().toString()	;
		final String consigneeName=passenger_information_name.getText().toString();
		String goodsNum=passenger_information_tv2.getText().toString();
		// An absent key yields an empty string rather than null, which is what the token check in
		// onClick compares against.
		SharedPreferences	sharedPreferences=getSharedPreferences("test", Activity.MODE_PRIVATE);
		String userId=sharedPreferences.getString("userId", "");
		token=sharedPreferences.getString("token", "");
		String realPayMoney=sharedPreferences.getString("Shop_price", "");
		String group_id=sharedPreferences.getString("group_id", "");
		System.out.println(""+userId);
		System.out.println(""+realPayMoney);
		System.out.println(""+group_id);
		passenger_information_price.setText("￥"+realPayMoney);	
		params=new ArrayList<NameValuePair>();
		JSONObject json=new JSONObject();
		try {
			json.put("userId",userId);
			json.put("mobile",mobile);
			json.put("goodsNum",goodsNum);
			json.put("productId",group_id);
			json.put("realPayMoney",realPayMoney);
			json.put("groupType","1");
			json.put("consigneeName",consigneeName);
			json.put("email",email);
			json.put("token", token);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		// Both pairs carry the same JSON text; the add inside the print below still appends
		// passengerInfo at index 1, and the print shows only the boolean result of add.
		params.add(new BasicNameValuePair("orderParamInfo", json.toString()));
		System.out.println(""+params.add(new BasicNameValuePair("passengerInfo", json.toString())));
		
	}
	//按钮点击
	private Runnable getJson=new Runnable(){
		public void run() {
				try {
					// Runs off the UI thread; any exception thrown by the request becomes message
					// 1 instead of reaching the caller.
					result=GetJsonUtil.GetJson(myurl, params);
					System.out.println(""+result);
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
			}
		}
;
	};
	//handle消息循环
		  Handler handler=new Handler(){
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						try {
							//json解析
							Gson gson=new Gson();
							info=gson.fromJson(result, AppOrderGetInfo.class);
							System.out.println(""+info.getCode());
							System.out.println(""+info.getIsSuccess());
							String message=info.getMessage();
							SharedPreferences mySharedPreferences = getSharedPreferences("test", 
									Activity.MODE_PRIVATE); 
							//实例化SharedPreferences.Editor对象
							SharedPreferences.Editor editor = mySharedPreferences.edit(); 
							//失败的回复可以不带订单信息
							String OrderSn = info.getOrderInfoModel() == null ? null : info.getOrderInfoModel().getOrderSn();
							//用putString的方法保存数据
							editor.putString("OrderSn", OrderSn);                  
							//提交当前数据
							editor.commit();       
							System.out.println(""+message);
							// Only an exact match with the success text opens the confirm-pay
							// screen; any other reply that still parsed shows the failure toast.
							// The order number has already been written by this point, even when
							// it is null.
							if(info.getMessage().equals("创建订单成功！")){
								intent=new Intent(Passenger_Information.this, Fourth_Third_Menu_Confirm_Pay.class);
								startActivity(intent);
							}else {
								Toast.makeText(Passenger_Information.this, "订单创建失败", Toast.LENGTH_SHORT).show();
							} 

							Log.e("TAG", result);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 1:
						Toast.makeText(Passenger_Information.this, "订单创建失败", Toast.LENGTH_SHORT).show();
						break;
					}
				};
			};
	
	
	/**
	 * Must run after setContentView and before onCreate reads the text fields; it registers this
	 * activity as the click listener for the back button, the passenger row and the three buttons.
	 */
	private void initview(){
		passenger_information_img_back=(ImageButton) findViewById(R.id.passenger_information_img_back);
		passenger_information_img_back.setOnClickListener(this);
		//跳转的点击按钮
		passenger_information_rl=(RelativeLayout) findViewById(R.id.passenger_information_rl);
		passenger_information_rl.setOnClickListener(this);
		passenger_information_btn_pay=(Button) findViewById(R.id.passenger_information_btn_pay);
		passenger_information_btn_pay.setOnClickListener(this);
		passenger_information_btn_delete=(Button) findViewById(R.id.passenger_information_btn_delete);
		passenger_information_btn_delete.setOnClickListener(this);
		passenger_information_btn_add=(Button) findViewById(R.id.passenger_information_btn_add);
		passenger_information_btn_add.setOnClickListener(this);
		passenger_information_price=(TextView) findViewById(R.id.passenger_information_price);
		passenger_information_tv2=(TextView) findViewById(R.id.passenger_information_tv2);
		passenger_information_name=(EditText) findViewById(R.id.passenger_information_name);
		passenger_information_mobile=(EditText) findViewById(R.id.passenger_information_mobile);
		passenger_information_email=(EditText) findViewById(R.id.passenger_information_email);	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.passenger_information_img_back:
			finish();
			break;
		//跳到添加乘客页面
		case R.id.passenger_information_rl:
			intent=new Intent(Passenger_Information.this, Passenger_Information_List.class);
			startActivity(intent);
			break;
		//购买数量减号
		case R.id.passenger_information_btn_delete:
			// The count never drops below 1: at "1" the text is set to 1 again, otherwise it goes
			// down by one, e.g. 3 becomes 2.
			if(passenger_information_tv2.getText().toString().equals("1")){
				passenger_information_tv2.setText("1");
			}else {
				  int number=Integer.valueOf(passenger_information_tv2.getText().toString())-1;
				  passenger_information_tv2.setText(""+number);  
				
			}
			break;
		//购买数量加号
		case R.id.passenger_information_btn_add:
		  int number=Integer.valueOf(passenger_information_tv2.getText().toString())+1;
		  passenger_information_tv2.setText(""+number);	
			break;
		//支付按钮
		case R.id.passenger_information_btn_pay:
			// Checks run in the order name, mobile, email, token, and only the first failing one
			// shows its message; an empty token opens the login screen instead of posting.
			if(passenger_information_name.getText().toString().equals("")){
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			}else if(passenger_information_mobile.getText().toString().equals("")){
				Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
			}else if(passenger_information_email.getText().toString().equals("")){
				Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
			}else if(token.equals("")){
				 Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
				intent=new Intent(Passenger_Information.this, Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else {
				//用点击时填写的内容更新订单参数
				try {
					// Starts from the JSON built in onCreate, so userId, token, price, product id
					// and groupType are kept. Only the four form-derived keys are replaced before
					// the same text is written back to both pairs.
					JSONObject json=new JSONObject(params.get(0).getValue());
					json.put("mobile",passenger_information_mobile.getText().toString());
					json.put("goodsNum",passenger_information_tv2.getText().toString());
					json.put("consigneeName",passenger_information_name.getText().toString());
					json.put("email",passenger_information_email.getText().toString());
					params.set(0, new BasicNameValuePair("orderParamInfo", json.toString()));
					params.set(1, new BasicNameValuePair("passengerInfo", json.toString()));
				}catch (JSONException e) {
					e.printStackTrace();
				}
				new Thread(getJson).start();	
		}
		break;
		}
	}
}
