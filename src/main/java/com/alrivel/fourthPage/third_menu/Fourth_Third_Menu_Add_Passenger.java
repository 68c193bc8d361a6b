/*
 * Shows the add-passenger screen with only a back image button wired; tapping it finishes the
 * activity and returns to whichever screen started it.
 */
package com.alrivel.fourthPage.third_menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.example.feipiao.R;

public class Fourth_Third_Menu_Add_Passenger extends Activity implements View.OnClickListener {
	private ImageButton fourth_second_menu_add_passenger_img_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_third_menu_add_passenger);
		fourth_second_menu_add_passenger_img_back=(ImageButton) findViewById(R.id.fourth_second_menu_add_passenger_img_back);
		fourth_second_menu_add_passenger_img_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The activity itself is the listener, so the switch routes by view id; any other id falls
		// through and does nothing.
		switch (v.getId()) {
		case R.id.fourth_second_menu_add_passenger_img_back:
			finish();
			break;
		}
		
	}
}
