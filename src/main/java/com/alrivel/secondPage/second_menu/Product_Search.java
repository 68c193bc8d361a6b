/*
 * Search screen with a text box and a four-column grid of twelve fixed city names. Pressing the
 * keyboard's Next action hides the soft keyboard and opens Product_SearchList with the typed text
 * as the "search" extra. Tapping a grid city opens Product_Intour with that city as the "names"
 * extra. The cancel text hides the keyboard and finishes the activity. The intent field is rebuilt
 * for each navigation.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.feipiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//景点详情的activity中  搜索框的点击事件
public class Product_Search extends Activity implements View.OnClickListener{

	private TextView product_search_tv_cancel;

	private GridView product_search_gridview1;

	private Intent intent;//意图 用于跳转到搜索结果界面

	private EditText product_search_edt;

	/**
	 * Grid entries in display order; 12 names in 4 columns fill 3 rows.
	 */
	private final static String[] data1 = { "三亚", "厦门","绍兴",
                                            "苏州", "杭州", "常州",
                                            "金华", "南京", "上海","嘉兴",
                                            "宁波", "黄山"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_search);
		product_search_gridview1 = (GridView) findViewById(R.id.product_search_gridview1);
		product_search_tv_cancel = (TextView) findViewById(R.id.product_search_tv_cancel);
		product_search_tv_cancel.setOnClickListener(this);

		product_search_edt = (EditText) findViewById(R.id.product_search_edt);
		//设置搜索的编辑框的  软键盘的回车监听事件
		product_search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				//软键盘上的"下一步"键
				if(actionId == EditorInfo.IME_ACTION_NEXT){
					// peekDecorView returns null if the window has no decor view yet, so the
					// keyboard is hidden only when one exists.
					View view = getWindow().peekDecorView();// 关闭软键盘
					if(view != null){
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					intent = new Intent(Product_Search.this, Product_SearchList.class);
					String a=product_search_edt.getText().toString();//获取搜索框中的文字
					System.out.println(""+a);
					intent.putExtra("search", a);//传递 关键字
					startActivity(intent);
				}
				// Returning false leaves the action unconsumed, so the editor still runs its
				// default handling for it.
				return false;
			}
		});
		
		GirdView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_search_tv_cancel:
			// Same keyboard hiding as the Next action, done before the activity finishes.
			View view = getWindow().peekDecorView();// 关闭软键盘
			if(view != null){
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			finish();
			
			break;

		default:
			break;
		}
	}

	/**
	 * Builds one map per city under the key "itemText", which SimpleAdapter binds to textvew1 in
	 * each cell of second_intour_gridview.
	 */
	private void GirdView() {
		
	    List<HashMap<String, Object>> GridviewList = new ArrayList<HashMap<String, Object>>();
	    for (int num = 0; num < data1.length; num++) {
	      HashMap<String, Object> hashMap = new HashMap<String, Object>();
	      hashMap.put("itemText", data1[num]); 						//城市名做ItemText
	      GridviewList.add(hashMap);
	}
	    
		//新建适配器------------------------
		SimpleAdapter sAdapter = new SimpleAdapter(this, GridviewList,
				R.layout.second_intour_gridview, new String[] {"itemText"},							// ItemText
				new int[] { R.id.textvew1});
		product_search_gridview1.setAdapter(sAdapter);
		product_search_gridview1.setNumColumns(4);
		
		product_search_gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItemAtPosition returns one of the HashMaps built above, so the cast holds.
				HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
				// The inner check passes only once, at i equal to position, so exactly one
				// Product_Intour is started per tap.
				for (int i = 0; i <= position; i++) {
					if(position==i){
						String a = (String) item.get("itemText");
						System.out.println(""+a);
						intent = new Intent();
						// Product_Intour reads this key to set its title and search keyword.
						intent.putExtra("names", a);
						intent.setClass(Product_Search.this, Product_Intour.class);
						startActivity(intent);
					}
				}
				
			}
		});
	}
}
