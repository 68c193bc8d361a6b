package com.alrivel.secondPage.second_menu;

import android.os.Bundle;

/** The ticket list: Product_Intour with the keyword "门票". */
public class Product_Ticket extends Product_Intour {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("names", "门票");
		super.onCreate(savedInstanceState);
	}
}
