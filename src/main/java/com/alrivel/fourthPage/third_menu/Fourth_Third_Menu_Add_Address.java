/*
 * Collects a contact name, mobile, email and address, posts them with the stored userId and token,
 * and closes once the server answers. The tap builds params and starts getJson on a worker thread.
 * The worker keeps the raw answer in result and sends what 0, or 1 on any exception, to the
 * main-thread Handler. On 0 the Handler shows the server's message and finishes; on 1 it shows a
 * failure toast and stays, so the entries can be sent again.
 */
package com.alrivel.fourthPage.third_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.feipiao.R;
import com.alrivel_util.GetJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Saves a new address with AppUserAddrAdd, then returns to the list. */
@SuppressLint("HandlerLeak")
public class Fourth_Third_Menu_Add_Address extends Activity implements View.OnClickListener {
	private EditText fourth_second_menu_add_address_edt_name, fourth_second_menu_add_address_edt_mobile,
			fourth_second_menu_add_address_edt_email, fourth_second_menu_add_address_edt_address;
	private String myurl = "http://203.0.113.10:8080/api/AppUserAddrAdd?";
	private String result;
	private List<NameValuePair> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_add_address);
		fourth_second_menu_add_address_edt_name = (EditText) findViewById(R.id.fourth_second_menu_add_address_edt_name);
		fourth_second_menu_add_address_edt_mobile = (EditText) findViewById(R.id.fourth_second_menu_add_address_edt_mobile);
		fourth_second_menu_add_address_edt_email = (EditText) findViewById(R.id.fourth_second_menu_add_address_edt_email);
		fourth_second_menu_add_address_edt_address = (EditText) findViewById(R.id.fourth_second_menu_add_address_edt_address);
		findViewById(R.id.fourth_second_menu_add_address_img_back).setOnClickListener(this);
		findViewById(R.id.fourth_second_Address_menu_tv_address).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_Address_menu_tv_address:
			// userId and token default to empty strings when nobody has logged in; the request is
			// still sent with those values.
			SharedPreferences sharedPreferences = getSharedPreferences("test", MODE_PRIVATE);
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId", sharedPreferences.getString("userId", "")));
			params.add(new BasicNameValuePair("token", sharedPreferences.getString("token", "")));
			params.add(new BasicNameValuePair("name", fourth_second_menu_add_address_edt_name.getText().toString()));
			params.add(new BasicNameValuePair("mobile", fourth_second_menu_add_address_edt_mobile.getText().toString()));
			params.add(new BasicNameValuePair("email", fourth_second_menu_add_address_edt_email.getText().toString()));
			// The address text goes out under the key addr, the same name as the field AddressList
			// holds.
			params.add(new BasicNameValuePair("addr", fourth_second_menu_add_address_edt_address.getText().toString()));
			new Thread(getJson).start();
			break;
		case R.id.fourth_second_menu_add_address_img_back:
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

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					// Any answer that parses and has a message closes the screen, whatever the
					// message says, because finish follows the toast unconditionally; an answer
					// that is not JSON or lacks message is only logged and the screen stays.
					Toast.makeText(Fourth_Third_Menu_Add_Address.this, new JSONObject(result).getString("message"),
							Toast.LENGTH_SHORT).show();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached when the request itself threw; the typed values remain on screen for
				// another try.
				Toast.makeText(Fourth_Third_Menu_Add_Address.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
