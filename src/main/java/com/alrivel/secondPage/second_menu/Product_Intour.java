/*
 * Shows search results for a place name passed in the "names" extra. onCreate puts that name in
 * the title, sends the same text as the "keyword" parameter and starts a background thread. The
 * thread stores the JSON in the shared result field, then posts 0 on success or 1 on an exception
 * to the handler. The handler runs on the main thread: it parses result with Gson into Statuss and
 * fills the list, or shows a short failure toast. The sort label opens a dialog of four sort
 * choices, and the back button finishes the activity.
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

//景点详情的国内和国外其搜索后的界面.实现的方向也是根据获取的参数来重新设置
@SuppressLint("HandlerLeak")
public class Product_Intour extends Activity implements View.OnClickListener{

	private ImageButton product_img_back;
	private TextView product_tv1, product_tv3_sort;
	private ListView product_listView1;
	
	/**
	 * Endpoint handed with params to GetJsonUtil.GetJson; only the worker thread reads it.
	 */
	private String myurl="http://203.0.113.10:8080/api/AppProductSearch?";
	/**
	 * Raw JSON, written by the worker thread before it posts message 0 and read by the handler
	 * only for that message.
	 */
	private String result;
	private List<NameValuePair> params;
	private Statuss statuss;
	private Intent intent;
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

		intent = getIntent();
		// Key matches the one Product_Search puts on its Intent. If the extra is absent this is
		// null, setText(null) shows empty text, and the keyword sent becomes an empty string.
		String names = intent.getStringExtra("names");
		System.out.println("" + names);

		product_tv1.setText(names);

		params = new ArrayList<NameValuePair>();
		// The keyword is read back from the title rather than from names, so the two always match.
		params.add(new BasicNameValuePair("keyword", product_tv1.getText()
				.toString()));
		// The network call runs off the main thread, and its outcome comes back through handler.
		new Thread(getJson).start();
	}

	private Runnable getJson=new Runnable() {
		
		@Override
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);//调用获取接口json数据的方法
				handler.sendEmptyMessage(0);
				
			} catch (Exception e) {
				// A failed request sends 1, and the handler shows that loading failed.
				handler.sendEmptyMessage(1);
			}
		}
	};
	
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * update the ListView.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Any other what, that is 1 from a failed request, falls through to the toast.
			if (msg.what == 0) {
				try {
					Gson gson = new Gson();
					// A parse failure or a missing product list is caught below and shown as a
					// failed load.
					statuss = gson.fromJson(result, Statuss.class);
					ProductBaseAdapter pb = new ProductBaseAdapter(Product_Intour.this, statuss.getProductList());
					product_listView1.setAdapter(pb);
					System.out.println(statuss.getProductList().size());
					Log.e("TAG", result);
					// The return skips the failure toast below; an exception inside the try lands
					// there instead.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			Toast.makeText(Product_Intour.this, "加载失败", Toast.LENGTH_SHORT).show();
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
	 * Sizes a ListView to show every row. It measures each adapter view unconstrained, sums their
	 * heights, then adds the divider height times (count + 5). Example: 3 rows of 100 px with a 2
	 * px divider give 300 + 2*8 = 316 px. With no adapter set it returns without change.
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
	 * Choosing an entry only dismisses the dialog and toasts its label; the list is neither
	 * reordered nor reloaded here.
	 */
	private void showDialog() {
		final String[] items = { "销量从高到低", "价格从高到低", "价格从低到高", "好评率从高到低" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Toast.makeText(Product_Intour.this,
						items[which], Toast.LENGTH_SHORT).show();
			}
		});
		builder.create().show();

	}
}
