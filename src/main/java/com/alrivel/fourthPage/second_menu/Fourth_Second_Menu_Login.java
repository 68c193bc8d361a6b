/*
 * Reads the typed user name and password, posts them on a worker thread, and hands the outcome to
 * a main-thread Handler. onClick fills params and starts getJson. getJson stores the raw answer in
 * result and sends what 0 on success, or 1 on any exception. handleMessage then parses result and,
 * when it carries the expected message text, saves three values to the "test" preferences and
 * opens FragmentMainActivity. params and result are plain fields shared by the two threads,
 * written before the message that reads them is sent.
 */
package com.alrivel.fourthPage.second_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.example.feipiao.R;
import com.alrivel.main.FragmentMainActivity;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Logs in with AppUserLogin, stores userName, userId and token, and returns to the me tab. */
@SuppressLint("HandlerLeak")
public class Fourth_Second_Menu_Login extends Activity implements OnClickListener {
	private EditText fourth_second_menu_user_edt;
	private EditText fourth_second_menu_pwd_edt;
	private String myurl = "http://203.0.113.10:8080/api/AppUserLogin?";
	private List<NameValuePair> params;
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_login);
		fourth_second_menu_user_edt = (EditText) findViewById(R.id.fourth_second_menu_user_edt);
		fourth_second_menu_pwd_edt = (EditText) findViewById(R.id.fourth_second_menu_pwd_edt);
		findViewById(R.id.fourth_second_menu_login_btn).setOnClickListener(this);
		findViewById(R.id.fourth_second_menu_login_img_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_login_btn:
			// Rebuilt on each tap from the current text of both fields.
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userName", fourth_second_menu_user_edt.getText().toString()));
			params.add(new BasicNameValuePair("password", fourth_second_menu_pwd_edt.getText().toString()));
			new Thread(getJson).start();
			break;
		case R.id.fourth_second_menu_login_img_back:
			finish();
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

	/**
	 * Created while the activity is constructed, so it binds to the main thread's Looper and
	 * handleMessage may touch views and start activities.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					JSONObject json = new JSONObject(result);
					// Success is recognized only by this exact message text; any other message is
					// shown as it came, and a missing key throws into the catch, which logs
					// without a toast.
					if (json.getString("message").equals("登录成功！")) {
						SharedPreferences.Editor editor = getSharedPreferences("test", MODE_PRIVATE).edit();
						editor.putString("userName", json.getString("userName"));
						editor.putString("userId", json.getString("userId"));
						editor.putString("token", json.getString("token"));
						editor.commit();
						Toast.makeText(Fourth_Second_Menu_Login.this, "登录成功", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Fourth_Second_Menu_Login.this, FragmentMainActivity.class);
						// Index 3 makes FragmentMainActivity open on its fourth tab, the one
						// ly_tab_bottom_fourth selects.
						intent.putExtra("mainpage", 3);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(Fourth_Second_Menu_Login.this, json.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(Fourth_Second_Menu_Login.this, "登录失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
