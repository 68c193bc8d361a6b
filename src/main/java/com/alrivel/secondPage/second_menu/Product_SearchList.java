package com.alrivel.secondPage.second_menu;

import android.os.Bundle;

/** The search's results: Product_Intour with the keyword typed in Product_Search. */
public class Product_SearchList extends Product_Intour {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("names", getIntent().getStringExtra("search"));
		super.onCreate(savedInstanceState);
	}
}
