/*
 * Loads a product list for a fixed keyword and shows it in a list. onCreate sets the title, puts
 * that title into params as keyword and runs getJson on a new thread. getJson posts params, stores
 * the reply in result and signals handler. handler, on the UI thread, parses the reply into
 * Statuss and hands its product list to ProductBaseAdapter. The sort label opens a dialog whose
 * choice only updates the label, and a static helper sizes a ListView to the combined height of
 * its items.
 */
package com.alrivel.secondPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

@SuppressLint("HandlerLeak")
public class Product_Hotel extends Activity implements View.OnClickListener {
	private ImageButton product_img_back;//返回按钮
	private ListView product_listView1; //商品listivew
	private TextView product_tv3_sort; //排序
	private TextView product_tv1; //商品名  重用
	private String result;//获取的数据
	private List<NameValuePair>params;
	private Statuss  statuss;  //商品数据
	private String myurl="http://203.0.113.10:8080/api/AppProductSearch?";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_hotel);
		product_listView1=(ListView) findViewById(R.id.product_listView1);
		product_img_back=(ImageButton) findViewById(R.id.product_img_back);
		product_img_back.setOnClickListener(this);		
		product_tv3_sort=(TextView) findViewById(R.id.product_tv3_sort);
		product_tv3_sort.setOnClickListener(this);
		product_tv1=(TextView) findViewById(R.id.product_tv1);
		product_tv1.setText("酒店");
		//将post请求参数封装到params中
		params=new ArrayList<NameValuePair>();
		// The keyword is taken from the title text just set, so changing that text changes what is
		// searched.
		params.add(new BasicNameValuePair("keyword", product_tv1.getText().toString()));
		//开启线程发送post请求
		new Thread(getJson).start();
	}
	//请求商品数据
	private Runnable getJson=new Runnable(){
		public void run() {
				try {
					// Any exception from the request becomes message 1; on success the raw reply
					// is stored for handler to read.
					result=GetJsonUtil.GetJson(myurl, params);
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
				 // Returns early only for what 0 with a reply that parses and has a product list;
				 // message 1 and any parsing exception both fall through to the single failure
				 // toast below.
				 if (msg.what==0) {
						try {
							//json解析
							Gson gson=new Gson();
							statuss=gson.fromJson(result, Statuss .class);
							ProductBaseAdapter productAdapter=new ProductBaseAdapter(Product_Hotel.this, statuss.getProductList());
							product_listView1.setAdapter(productAdapter);
							System.out.println(""+statuss.getProductList().size());
							Log.e("TAG", result);
							return;
						} catch (Exception e) {
							e.printStackTrace();
					}
					
				}
				//请求或解析失败时提示
				Toast.makeText(Product_Hotel.this, "加载失败", Toast.LENGTH_SHORT).show();
			};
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
		}
	}
	//动态设置listvie的高度
	public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A 0 spec means UNSPECIFIED, so each row reports its natural height regardless of the
            // list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider term uses the item count plus 20, e.g. 3 rows of 100 px with a 2 px divider
        // give 300 + 2 × 23 = 346 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() +20));
        listView.setLayoutParams(params);
    }
	//排序
	private  void showDialog()  
	   {  
	       final String []items={"销量从高到低","价格从低到高","价格从高到低","点评率从高到低"};
	       AlertDialog.Builder builder=new AlertDialog.Builder(this);
	       builder.setItems(items,new DialogInterface.OnClickListener() {
	        
	        @Override   
	        public void onClick(DialogInterface dialog, int which) {
	         // Matching on the chosen text rather than on which means each case must spell its
	         // label exactly as in items; the list itself is not re-requested or reordered.
	         switch (items[which]) {
	        case "销量从高到低":
	        	product_tv3_sort.setText("销量从高到低");
				break;
	        case "价格从低到高":
	        	product_tv3_sort.setText("价格从低到高");
				break;
	        case "价格从高到低":
	        	product_tv3_sort.setText("价格从高到低");
				break;
	        case "点评率从高到低":
	        	product_tv3_sort.setText("点评率从高到低");
				break;
			}
	        
	       dialog.dismiss();
	        }
	       });   
	       builder.create().show();   
	   }   
}
