/*
 * Shows two four-column grids of fixed text labels, one from data1 and one from data2, each filled
 * the same way by its own setup method after onCreate binds the views. Tapping a grid cell only
 * shows a toast with that label; nothing is stored. The payment button opens the
 * Passenger_Information screen and the back button closes this one.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.feipiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Product_Fill_Post  extends Activity implements View.OnClickListener {
	//商品数据
	private static final String[] data1 = new String[] {"飞票官网", "一号店", "淘宝", "京东", "大众点评", "去哪儿",
			"美团","其他"};
	//自定义商品数据
	private static final String[] data2 = new String[] {"节假日补", "升级房型", "儿童早餐", "儿童加床",
			"成人早餐", "成人加床","机票补差","线下售卖","其他"};
	/**
	 * Filled from data1 by GirdView; the grid below is filled from data2 by GirdView1.
	 */
	private GridView product_fill_post_gridview;
	private GridView product_fill_post_gridview1;
	private Intent intent;
	private ImageButton product_fill_post_img_back; //返回按钮
	private Button product_fill_post_btn_payment;//支付按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_fill_post);
		product_fill_post_gridview=(GridView) findViewById(R.id.product_fill_post_gridview);
		product_fill_post_gridview1=(GridView) findViewById(R.id.product_fill_post_gridview1);
		product_fill_post_img_back=(ImageButton) findViewById(R.id.product_fill_post_img_back);
		product_fill_post_img_back.setOnClickListener(this);
		product_fill_post_btn_payment=(Button) findViewById(R.id.product_fill_post_btn_payment);
		product_fill_post_btn_payment.setOnClickListener(this);
		// Must run after both grids are found above, since each method sets its grid's adapter and
		// click listener.
		GirdView();
		GirdView1();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_fill_post_img_back:
			finish();
			break;
		// Starts Passenger_Information without any extras; that screen reads its order data from
		// shared preferences.
		case R.id.product_fill_post_btn_payment:
			intent=new Intent(Product_Fill_Post.this, Passenger_Information.class);
			startActivity(intent);
			break;
		}
	}
	
	    /**
	     * Wraps each label in a map under the key itemText, which SimpleAdapter binds to textvew2
	     * in each cell; with 8 labels and 4 columns the grid shows 2 full rows.
	     */
	    private void GirdView() {
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();
        
        for (int i = 0; i < data1.length; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("itemText", data1[i]);
            data.add(item);
        }
        
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.product_fill_post_gridview, new String[] { "itemText" },
              new int[] { R.id.textvew2 });
        product_fill_post_gridview.setAdapter(simpleAdapter);
        product_fill_post_gridview.setNumColumns(4);
        product_fill_post_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @SuppressWarnings("unchecked")
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the map built above for that cell, so itemText gives
                // back the label shown.
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                Toast.makeText(Product_Fill_Post.this, "您点击了" + item.get("itemText"), Toast.LENGTH_LONG).show();
            }
        });
    }
	    /**
	     * Same mapping as GirdView but with a different cell layout and textvew1; data2 has 9
	     * labels, so 4 columns give two full rows and a third row with one cell.
	     */
	    private void GirdView1() {
	        List<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();
	        
	        for (int i = 0; i < data2.length; i++) {
	            HashMap<String, Object> item = new HashMap<String, Object>();
	            item.put("itemText", data2[i]);
	            data.add(item);
	        }
	        
	        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.second_intour_gridview, new String[] { "itemText" },
	              new int[] { R.id.textvew1 });
	        product_fill_post_gridview1.setAdapter(simpleAdapter);
	        product_fill_post_gridview1.setNumColumns(4);
	        product_fill_post_gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            
	            @SuppressWarnings("unchecked")
				@Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
	                Toast.makeText(Product_Fill_Post.this, "您点击了" + item.get("itemText"), Toast.LENGTH_LONG).show();
	            }
	        });
	    }
}
