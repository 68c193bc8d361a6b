/*
 * Fetches the user's orders each time the screen comes to the front and binds them to three
 * ListViews, one per page of the ViewFlipper. onCreate sets params once from the stored userId and
 * token. onResume starts getJson, which puts the raw answer in result and signals the main-thread
 * Handler. handleMessage parses result with Gson into AppOrderGetInfo and gives the same orderList
 * to three different adapters. The page buttons only change the displayed child and do not fetch
 * again.
 */
package com.alrivel.fourthPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.baseAdapter.ViewPagerAdapter;
import com.alrivel.baseAdapter.ViewPagerAdapter1;
import com.alrivel.baseAdapter.ViewPagerAdapter2;
import com.alrivel.model.AppOrderGetInfo;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * My orders on three pages (lay1 to lay3): order status, pay status and code status. The int
 * extra "page" picks the page it opens on; text1 to text3 switch pages.
 */
@SuppressLint("HandlerLeak")
public class Fourth_Second_Menu_ViewPager extends Activity implements OnClickListener {
	private ViewFlipper vPager;
	private String myurl = "http://203.0.113.10:8080/api/AppOrderGetList?";
	private List<NameValuePair> params;
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_viewpager);
		vPager = (ViewFlipper) findViewById(R.id.vPager);
		// Values are child indexes: 0, 1 and 2 are the same pages text1, text2 and text3 select in
		// onClick.
		vPager.setDisplayedChild(getIntent().getIntExtra("page", 0));
		findViewById(R.id.fourth_second_menu_viewpager_img_back).setOnClickListener(this);
		findViewById(R.id.text1).setOnClickListener(this);
		findViewById(R.id.text2).setOnClickListener(this);
		findViewById(R.id.text3).setOnClickListener(this);
		// Credentials are read once here, so the stored values at creation time are used for every
		// reload this instance makes.
		SharedPreferences sharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", sharedPreferences.getString("userId", "")));
		params.add(new BasicNameValuePair("token", sharedPreferences.getString("token", "")));
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one after onCreate, so coming back from
		// another screen reloads the orders.
		new Thread(getJson).start();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_viewpager_img_back:
			finish();
			break;
		case R.id.text1:
			vPager.setDisplayedChild(0);
			break;
		case R.id.text2:
			vPager.setDisplayedChild(1);
			break;
		case R.id.text3:
			vPager.setDisplayedChild(2);
			break;
		}
	}

	private Runnable getJson = new Runnable() {
		public void run() {
			try {
				result = GetJsonUtil.GetJson(myurl, params);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				handler.sendEmptyMessage(1);
			}
		}
	};

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					// A malformed answer throws here and is only logged, so lists bound by an
					// earlier load stay in place; which fields each page shows is left to its
					// adapter.
					AppOrderGetInfo info = new Gson().fromJson(result, AppOrderGetInfo.class);
					Activity context = Fourth_Second_Menu_ViewPager.this;
					((ListView) findViewById(R.id.card_listView1)).setAdapter(new ViewPagerAdapter(context, info.getOrderList()));
					((ListView) findViewById(R.id.card_listView2)).setAdapter(new ViewPagerAdapter1(context, info.getOrderList()));
					((ListView) findViewById(R.id.card_listView3)).setAdapter(new ViewPagerAdapter2(context, info.getOrderList()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(Fourth_Second_Menu_ViewPager.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
