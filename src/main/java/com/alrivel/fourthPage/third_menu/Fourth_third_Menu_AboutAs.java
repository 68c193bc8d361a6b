/*
 * Shows a static about page; the back image is the only view registered, so any click that arrives
 * closes the screen.
 */
package com.alrivel.fourthPage.third_menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.feipiao.R;

/** About us. */
public class Fourth_third_Menu_AboutAs extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_aboutas);
		findViewById(R.id.fourth_third_menu_aboutas_img_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
