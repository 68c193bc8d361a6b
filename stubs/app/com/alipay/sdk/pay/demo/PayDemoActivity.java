package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Alipay SDK's payment screen, which can't be had here: it takes no payment and
 * shows the order as unpaid.
 */
public class PayDemoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("未支付：支付宝不可用");
		setContentView(text);
	}
}
