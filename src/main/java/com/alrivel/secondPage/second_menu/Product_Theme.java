/*
 * Shows search results for a theme name passed in the "name" extra. onCreate shows it as the title
 * and sends the same text as the "keyword" parameter from a background thread. The thread stores
 * the JSON in result and posts 0 on success or 1 on an exception. The handler runs on the main
 * thread: for message 0 it parses result into Statuss and fills the list with ProductBaseAdapter,
 * and otherwise it shows a failure toast. The sort text opens a four-choice dialog that only
 * toasts the pick, and the back button finishes the activity.
 */
package com.alrivel.secondPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.baseAdapter.ProductBaseAdapter;
import com.alrivel.model.Statuss;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//主题号的国内和国外其搜索后的主题
@SuppressLint("HandlerLeak")
public class Product_Theme extends Activity implements View.OnClickListener{

	private ImageButton product_img_back;
	private TextView product_tv1, product_tv3_sort;
	private ListView product_listView1;
	/**
	 * Same search endpoint as Product_Intour; only the extra key that supplies the keyword
	 * differs.
	 */
	private String myurl="http://203.0.113.10:8080/api/AppProductSearch?";
	/**
	 * Written by the worker before message 0 is posted, then read by the handler.
	 */
	private String result;
	private List<NameValuePair> params;
	private Statuss statuss;
	private Intent intent;//意图  接收上一界面传来的参数  关键字
	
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

		intent = getIntent();//获取intent对象
		// The key is "name", not the "names" used by Product_Intour. A missing extra leaves an
		// empty title and an empty keyword.
		String name = intent.getStringExtra("name");//获取上一界面传来的参数名
		
		product_tv1.setText(name);//设置标题

		params = new ArrayList<NameValuePair>();
		//以标题作为关键字搜索
		params.add(new BasicNameValuePair("keyword", product_tv1.getText()
				.toString()));
		// The request runs off the main thread, and its outcome returns through handler.
		new Thread(getJson).start();//开启线程
	}

	private Runnable getJson=new Runnable() {
		//获取搜索的返回的数据
		@Override
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);//调用获取返回的json数据方法
				handler.sendEmptyMessage(0);
				
			} catch (Exception e) {
				// Failure sends 1, and the handler shows that loading failed.
				handler.sendEmptyMessage(1);
			}
		}
	};
	
	//解析返回数据并设置listview的自定义适配器
	Handler handler = new Handler() {
		// Built with the activity on the main thread, so this runs there and may touch the
		// ListView.
		public void handleMessage(Message msg) {

			// Message 1 from a failed request skips parsing and reaches the toast.
			if (msg.what == 0) {
				try {
					Gson gson = new Gson();
					// A parse failure or a null product list is caught below and shown as a failed
					// load.
					statuss = gson.fromJson(result, Statuss.class);
					ProductBaseAdapter pb = new ProductBaseAdapter(Product_Theme.this, statuss.getProductList());
					product_listView1.setAdapter(pb);
					System.out.println(statuss.getProductList().size());
					Log.e("TAG", result);
					// Returns before the toast; any exception above falls through to it.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			Toast.makeText(Product_Theme.this, "加载失败", Toast.LENGTH_SHORT).show();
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
	 * Measures each row unconstrained, sums their heights, adds the divider height times (count +
	 * 5), and writes that as the ListView's height. Example: 4 rows of 80 px with a 1 px divider
	 * give 320 + 9 = 329 px. With no adapter it makes no change.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {   
	      // 获取ListView对应的Adapter   
	        ListAdapter listAdapter = listView.getAdapter();    
		      
	        if (listAdapter == null) {   
	            return;   
	        }   
		     int totalHeight = 0;
		    for (int i = 0, len = listAdapter.getCount(); i < len; i++) {         
		            // listAdapter.getCount()返回数据项的数目   
		            View listItem = listAdapter.getView(i, null, listView);   
		            // 计算子项View 的宽高   
		          listItem.measure(0, 0);           
		            // 统计所有子项的总高度   
		            totalHeight += listItem.getMeasuredHeight();    
		        }   
		    ViewGroup.LayoutParams params = listView.getLayoutParams();
	       params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()+5));    
	       listView.setLayoutParams(params);    
	         
	    } 

	/**
	 * Picking an entry dismisses the dialog and toasts its label; nothing is re-sorted or
	 * re-fetched.
	 */
	private void showDialog() {
		final String[] items = { "销量从高到低", "价格从高到低", "价格从低到高", "好评率从高到低" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(Product_Theme.this,
						items[which], Toast.LENGTH_SHORT).show();
			}
		});
		builder.create().show();

	}
}
