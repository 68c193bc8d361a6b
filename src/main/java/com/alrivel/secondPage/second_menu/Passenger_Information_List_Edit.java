/*
 * Has only a back button: onCreate inflates the layout and registers this activity as its
 * listener, and onClick closes the activity when it is tapped.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.example.feipiao.R;

public class Passenger_Information_List_Edit extends Activity implements View.OnClickListener {
	private ImageButton passenger_information_list_edit_img_back; //返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger_information_list_edit);
		passenger_information_list_edit_img_back=(ImageButton) findViewById(R.id.passenger_information_list_edit_img_back);
		passenger_information_list_edit_img_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.passenger_information_list_edit_img_back:
			finish();
			break;
		}
	}

}
