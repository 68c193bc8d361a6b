/*
 * Fills the product screen from one of three sources chosen by the "aaaa" extra and keeps the
 * price and group id in fields for the pay button. onCreate resolves name, prices, image and group
 * id, writes them to the views and starts the picture load. onClick then copies Shop_price and
 * group_id into the "test" preferences before opening Passenger_Information; that is how the two
 * values are handed on.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feipiao.R;
import com.google.gson.Gson;
import com.alrivel.first_menu.MainTab01;
import com.alrivel.main.Constant;
import com.alrivel.model.AppIndexMain;
import com.alrivel.model.AppIndexMain_product;
import com.alrivel.model.Product;

/**
 * Shows the product it is handed: "aaaa" "1" with "product1" an AppIndexMain_product, "2" with
 * "product" a Product, "3" with "product1" the group id of a hot product in MainTab01.result.
 * Pay stores its price and group id for Passenger_Information.
 */
public class Product_Details extends Activity implements View.OnClickListener {
	/**
	 * Kept as fields rather than locals because onClick needs them after onCreate has returned.
	 */
	private String Shop_price, group_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_product_details);
		findViewById(R.id.main_product_details_img_back).setOnClickListener(this);
		findViewById(R.id.main_product_details_btn_payment).setOnClickListener(this);
		Intent intent = getIntent();
		String name, Market_price, Group_image;
		// Any value other than "2" or "3", including a missing extra, falls to the branch that
		// reads a serialized AppIndexMain_product.
		if ("2".equals(intent.getStringExtra("aaaa"))) {
			Product product = (Product) intent.getSerializableExtra("product");
			name = product.getGroup_name();
			Shop_price = product.getShop_price();
			Market_price = product.getMarket_price();
			Group_image = product.getGroup_image();
			group_id = product.getGroup_id();
		} else {
			AppIndexMain_product product1 = null;
			if ("3".equals(intent.getStringExtra("aaaa"))) {
				// Parses the home page's stored answer again on each open; the loop does not stop
				// at a match, so if two hot products share the id, the last one is kept.
				for (AppIndexMain_product hot : new Gson().fromJson(MainTab01.result, AppIndexMain.class).getHot_product()) {
					if (hot.getGroup_id().equals(intent.getStringExtra("product1"))) {
						product1 = hot;
					}
				}
			} else {
				product1 = (AppIndexMain_product) intent.getSerializableExtra("product1");
			}
			name = product1.getGoods_name();
			Shop_price = product1.getShop_price();
			Market_price = product1.getMarket_price();
			Group_image = product1.getGroup_image();
			group_id = product1.getGroup_id();
		}
		((TextView) findViewById(R.id.main_product_details_tv_product_name)).setText(name);
		((TextView) findViewById(R.id.main_product_details_tv2_product_name)).setText(name);
		((TextView) findViewById(R.id.main_product_details_tv4)).setText("￥" + Shop_price);
		((TextView) findViewById(R.id.main_product_details_tv6)).setText("￥" + Market_price);
		// Group_image is appended to a fixed host to form the picture address.
		Constant.imageLoader("http://img01.ticket-images.example/" + Group_image,
				(ImageView) findViewById(R.id.main_product_details_img));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_product_details_img_back:
			finish();
			break;
		case R.id.main_product_details_btn_payment:
			// commit writes synchronously, so both values are stored before the next activity is
			// started.
			SharedPreferences.Editor editor = getSharedPreferences("test", MODE_PRIVATE).edit();
			editor.putString("Shop_price", Shop_price);
			editor.putString("group_id", group_id);
			editor.commit();
			startActivity(new Intent(this, Passenger_Information.class));
			break;
		}
	}
}
