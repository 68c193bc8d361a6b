/*
 * Shows the amount to pay and hands off to the Alipay demo payment screen. On creation it binds
 * the views, then reads the price saved under "Shop_price" in the private "test" preferences and
 * shows it after a yuan sign. The pay button starts PayDemoActivity and the back button finishes.
 */
package com.alrivel.fourthPage.third_menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.example.feipiao.R;

public class Fourth_Third_Menu_Confirm_Pay extends Activity implements View.OnClickListener {
	private ImageButton fourth_second_menu_confirm_pay_img_back;
	private TextView fourth_second_menu_confirm_pay_prices;
	private Button fourth_second_menu_confirm_pay_btn;
	private RadioGroup fourth_second_menu_confirm_pay_rg;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_confirm_pay);
		initview();
		// Must follow initview, since it writes into the price TextView that initview looks up.
		sharedPreferences();
	}

	private void initview() {
		fourth_second_menu_confirm_pay_img_back=(ImageButton) findViewById(R.id.fourth_second_menu_confirm_pay_img_back);
		fourth_second_menu_confirm_pay_img_back.setOnClickListener(this);
		fourth_second_menu_confirm_pay_btn=(Button) findViewById(R.id.fourth_second_menu_confirm_pay_btn);
		fourth_second_menu_confirm_pay_btn.setOnClickListener(this);
		fourth_second_menu_confirm_pay_prices=(TextView) findViewById(R.id.fourth_second_menu_confirm_pay_prices);
		fourth_second_menu_confirm_pay_rg=(RadioGroup) findViewById(R.id.fourth_second_menu_confirm_pay_rg);
	}
	
	private void sharedPreferences() {
		SharedPreferences sharedPreferences= getSharedPreferences("test", MODE_PRIVATE);
		// When no price was saved the default is an empty string, so the label reads only "￥".
		String realPayMoney=sharedPreferences.getString("Shop_price", "");
		System.out.println(""+realPayMoney);
		fourth_second_menu_confirm_pay_prices.setText("￥"+realPayMoney);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_confirm_pay_img_back:
			finish();
			break;
		case R.id.fourth_second_menu_confirm_pay_btn:
			
			// No extras are attached to this intent, and this screen stays on the back stack
			// beneath the payment screen.
			intent =new Intent(Fourth_Third_Menu_Confirm_Pay.this,PayDemoActivity.class);
			startActivity(intent);
			break;
		}
		
	}

	
}
