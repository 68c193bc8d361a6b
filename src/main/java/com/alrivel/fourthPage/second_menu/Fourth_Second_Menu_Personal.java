/*
 * Loads the stored user's profile into three fields on start and sends the edited values back when
 * save is tapped. Both calls go through request, which builds params from the "test" preferences,
 * records the chosen endpoint in url and starts getJson. The worker stores the answer in result
 * and signals the main-thread Handler. The Handler then checks url again to decide whether the
 * server's message is shown and which failure text applies.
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
import android.widget.EditText;
import android.widget.Toast;

import com.example.feipiao.R;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** The logged-in user's name, email and mobile: loaded with AppUserInfo, saved with AppUserUpdate. */
@SuppressLint("HandlerLeak")
public class Fourth_Second_Menu_Personal extends Activity implements OnClickListener {
	private EditText fourth_second_personal_name_edt, fourth_second_personal_email_edt,
			fourth_second_personal_mobile_edt;
	private String myurl = "http://203.0.113.10:8080/api/AppUserInfo?";
	private String myurl1 = "http://203.0.113.10:8080/api/AppUserUpdate?";
	private String url;
	private List<NameValuePair> params;
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_personal);
		fourth_second_personal_name_edt = (EditText) findViewById(R.id.fourth_second_personal_name_edt);
		fourth_second_personal_email_edt = (EditText) findViewById(R.id.fourth_second_personal_email_edt);
		fourth_second_personal_mobile_edt = (EditText) findViewById(R.id.fourth_second_personal_mobile_edt);
		findViewById(R.id.fourth_second_menu_personal_img_back).setOnClickListener(this);
		findViewById(R.id.fourth_second_personal_menu_tv_save).setOnClickListener(this);
		request(myurl);
	}

	/**
	 * userId and token default to empty strings, so a user who never logged in still sends both
	 * keys, with empty values.
	 */
	private void request(String url) {
		SharedPreferences sharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", sharedPreferences.getString("userId", "")));
		params.add(new BasicNameValuePair("token", sharedPreferences.getString("token", "")));
		// Compares references, not text: it is true only when the caller passed the myurl1 field
		// itself, as onClick does; the load from onCreate passes myurl and sends the two
		// credentials alone.
		if (url == myurl1) {
			params.add(new BasicNameValuePair("name", fourth_second_personal_name_edt.getText().toString()));
			params.add(new BasicNameValuePair("email", fourth_second_personal_email_edt.getText().toString()));
			params.add(new BasicNameValuePair("mobile", fourth_second_personal_mobile_edt.getText().toString()));
		}
		// Set before the thread starts because getJson and handleMessage both read it to know
		// which call this is.
		this.url = url;
		new Thread(getJson).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_personal_img_back:
			finish();
			break;
		case R.id.fourth_second_personal_menu_tv_save:
			request(myurl1);
			break;
		}
	}

	private Runnable getJson = new Runnable() {
		public void run() {
			try {
				result = GetJsonUtil.GetJson(url, params);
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
					JSONObject json = new JSONObject(result);
					// A refused request carries no profile, and what was typed stays.
					if (json.has("name")) {
						fourth_second_personal_name_edt.setText(json.optString("name"));
						fourth_second_personal_email_edt.setText(json.optString("email"));
						fourth_second_personal_mobile_edt.setText(json.optString("mobile"));
					}
					// Only a save shows the server's message; a load fills the fields silently.
					if (url == myurl1) {
						Toast.makeText(Fourth_Second_Menu_Personal.this, json.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The failure text follows the same reference check on url, so it names a failed
				// save or a failed load.
				Toast.makeText(Fourth_Second_Menu_Personal.this, url == myurl1 ? "保存失败" : "加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
