package com.alrivel.secondPage.second_menu;

import android.os.Bundle;

/** The restaurant list: Product_Intour with the keyword "餐饮". */
public class Product_Restaurant extends Product_Intour {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("names", "餐饮");
		super.onCreate(savedInstanceState);
	}
}
