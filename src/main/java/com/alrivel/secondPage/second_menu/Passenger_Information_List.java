/*
 * Shows the passenger list screen with two actions: the back button closes it, and the add image
 * opens Passenger_Information_List_Edit on top of it.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.feipiao.R;

public class Passenger_Information_List extends Activity implements View.OnClickListener {
	private ImageButton passenger_information_list_img_back; //返回按钮
	private ImageView passenger_information_list_img_add; //添加乘客
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passenger_information_list);
		passenger_information_list_img_back=(ImageButton) findViewById(R.id.passenger_information_list_img_back);
		// Both views share this activity as listener; onClick tells them apart by id.
		passenger_information_list_img_back.setOnClickListener(this);
		passenger_information_list_img_add=(ImageView) findViewById(R.id.passenger_information_list_img_add);
		passenger_information_list_img_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.passenger_information_list_img_back:
			finish();
			break;
		case R.id.passenger_information_list_img_add:
			// Starts the editor without calling finish, so backing out of the editor returns to
			// this list.
			startActivity(new Intent(this, Passenger_Information_List_Edit.class));
			break;
		}
	}
}
