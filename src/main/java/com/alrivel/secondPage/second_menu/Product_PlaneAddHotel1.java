package com.alrivel.secondPage.second_menu;

import android.os.Bundle;

/** The flight and hotel list: Product_Intour with the keyword "机+酒". */
public class Product_PlaneAddHotel1 extends Product_Intour {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("names", "机+酒");
		super.onCreate(savedInstanceState);
	}
}
