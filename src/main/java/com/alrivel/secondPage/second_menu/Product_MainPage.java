/*
 * Shows one of three home-page product lists, chosen by the "main" extra ("1", "2" or "3"), which
 * sets both the title and which list of the response fills the ListView. onCreate starts a worker
 * thread that fetches the endpoint with an empty parameter list into result. The thread posts 0 on
 * success or 1 on failure to the handler. On 0 the handler parses result into AppIndexMain and
 * picks the list matching main; on any other value it toasts a failure. The sort dialog only
 * changes the sort label's text.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.baseAdapter.Product_MainPage_Adapter;
import com.alrivel.model.AppIndexMain;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//商品主页的activity详情界面点击的是本季热门，新品发布，人气爆款中间的哪一个
public class Product_MainPage extends Activity implements View.OnClickListener {

	private ImageButton product_img_back;
	private TextView product_tv1, product_tv3_sort;
	private ListView product_listView1;

	private Intent intent;//意图.getintent获取首页传过来的值
	private String main;//接收到的首页商品classify 是1 还是2 还是 3
	
	private String result;//json返回结果
	private String myurl="http://203.0.113.10:8080/api/AppIndexMain?";
	private List<NameValuePair> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_hotel);

		product_listView1 = (ListView) findViewById(R.id.product_listView1);

		product_img_back = (ImageButton) findViewById(R.id.product_img_back);
		product_img_back.setOnClickListener(this);

		product_tv3_sort = (TextView) findViewById(R.id.product_tv3_sort);
		product_tv3_sort.setOnClickListener(this);

		product_tv1 = (TextView) findViewById(R.id.product_tv1);
		// Default title, kept when main is not "1", "2" or "3".
		product_tv1.setText("本季热门旅游");

		intent = getIntent();
		main = intent.getStringExtra("main");//接收到的首页商品classify 是1 还是2 还是 3
		switch (main) {//根据分别的1,2,3 设置当前详情界面的表头标题
		case "1":
			product_tv1.setText("本季热门旅游");
			break;
		case "2":
			product_tv1.setText("新品发售");
			break;
		case "3":
			product_tv1.setText("人气爆款");
			break;
		default:
			break;
		}
		
		// Left empty, so the request carries no parameters; the choice among lists happens only
		// after parsing.
		params = new ArrayList<NameValuePair>();
		
		new Thread(getJson).start();//新建一个线程去执行获取json的run方法
	}
	//获取liebiao 的数据
	private Runnable getJson=new Runnable() {
		
		@Override
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);//调用获取接口json数据的方法
				handler.sendEmptyMessage(0);
				
			} catch (Exception e) {
				// Failure sends 1, and the handler shows that loading failed.
				handler.sendEmptyMessage(1);
			}
		}
	};
	
	/**
	 * Runs on the main thread because it is built with the activity. main is set in onCreate
	 * before the thread starts, and it decides which AppIndexMain getter feeds the adapter.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if(msg.what==0){
					Gson gson = new Gson();
					AppIndexMain app = gson.fromJson(result, AppIndexMain.class);
					// Same keys as the title switch in onCreate; any other value sets no adapter,
					// and the list stays empty.
					switch (main) {
					case "1":
						Product_MainPage_Adapter pb = new Product_MainPage_Adapter(Product_MainPage.this,app.getSeason_hot_sell());
						product_listView1.setAdapter(pb);
						
						break;
					case "2":
						Product_MainPage_Adapter pb1 = new Product_MainPage_Adapter(Product_MainPage.this,app.getN_product());
						product_listView1.setAdapter(pb1);
						break;
					case "3":
						Product_MainPage_Adapter pb2 = new Product_MainPage_Adapter(Product_MainPage.this,app.getS_product());
						product_listView1.setAdapter(pb2);
						break;
					default:
						break;
					}
					Log.e("TAG", result);
				}else{
					Toast.makeText(Product_MainPage.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_img_back:
			finish();
			break;
		case R.id.product_tv3_sort:
			showDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * The entry order differs from the other sort dialogs. Each case copies the chosen text into
	 * the sort label, so the label shows the last pick; the list itself is not reloaded.
	 */
	private void showDialog() {
		final String[] items = { "销量从高到低", "价格从低到高", "价格从高到低", "点评率从高到低" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (items[which]) {
				case "价格从低到高":
					product_tv3_sort.setText("价格从低到高");
					break;
				case "价格从高到低":
					product_tv3_sort.setText("价格从高到低");
					break;
				case "点评率从高到低":
					product_tv3_sort.setText("点评率从高到低");
					break;
				case "销量从高到低":
					product_tv3_sort.setText("销量从高到低");
					break;

				default:
					break;
				}
				dialog.dismiss();
			}
		});
		builder.create().show();

	}
}
