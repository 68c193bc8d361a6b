/*
 * Contact screen with a back button, an about row that opens the about page, and a phone row that
 * opens a popup at the bottom of the screen. All three views share one click handler. The popup is
 * built afresh on each tap and closes through its cancel button.
 */
package com.alrivel.fourthPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;

import com.example.feipiao.R;
import com.alrivel.fourthPage.third_menu.Fourth_third_Menu_AboutAs;

public class Fourth_Second_Menu_Contact extends Activity implements OnClickListener{

	private ImageButton fourth_second_menu_contact_img_back;
	/**
	 * Holds the last intent started; only the about row uses it.
	 */
	private Intent intent;
	private TableRow fourth_second_menu_contact_tablerow_about;
	private TableRow fourth_second_menu_contact_tablerow_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_contact);
		fourth_second_menu_contact_img_back =(ImageButton) findViewById(R.id.fourth_second_menu_contact_img_back);
		fourth_second_menu_contact_img_back.setOnClickListener(this);
		fourth_second_menu_contact_tablerow_about =(TableRow) findViewById(R.id.fourth_second_menu_contact_tablerow_about);
		fourth_second_menu_contact_tablerow_about.setOnClickListener(this);
		fourth_second_menu_contact_tablerow_phone =(TableRow) findViewById(R.id.fourth_second_menu_contact_tablerow_phone);
		fourth_second_menu_contact_tablerow_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_contact_img_back:
			finish();
			break;
		case R.id.fourth_second_menu_contact_tablerow_about:
			intent=new Intent(Fourth_Second_Menu_Contact.this,Fourth_third_Menu_AboutAs.class);
			startActivity(intent);
			break;
		case R.id.fourth_second_menu_contact_tablerow_phone:
			showPopwindow();
			break;
		default:
			break;
		}
	}
    /**
     * Inflates the popup layout with no parent, sizes it to full width and content height, and
     * shows it at the bottom edge of the window.
     */
    private void showPopwindow(){
    	LayoutInflater inflator=(LayoutInflater)getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    	// A null root works here because the PopupWindow supplies its own container and size.
    	View view=inflator.inflate(R.layout.popupwindow_item, null);
    	final PopupWindow window=new PopupWindow(view,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	// Focusable lets the popup receive key events such as Back, so it can also be closed
    	// without the cancel button.
    	window.setFocusable(true);
    	//Color共8位，前两位是透明度（0xb0），后6位是颜色RGB（000000）
    	ColorDrawable dw = new ColorDrawable(0xb0000000);
    	// On older platform versions a background drawable is needed before outside touches or
    	// Back dismiss the popup; here it also draws the translucent black.
    	window.setBackgroundDrawable(dw);
    	window.setAnimationStyle(R.style.mypopwindow_anim_style);
    	// The phone row only supplies the window token. With Gravity.BOTTOM and offsets 0, 0 the
    	// popup sits at the bottom edge wherever the row is.
    	window.showAtLocation((View) findViewById(R.id.fourth_second_menu_contact_tablerow_phone), Gravity.BOTTOM, 0, 0);
    	// The view with id third is looked up in the inflated popup view, not the activity, and
    	// acts as the cancel button.
    	Button cancel=(Button)view.findViewById(R.id.third);
    	cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
    	// Called however the popup closes (cancel button, Back or outside touch); it only logs.
    	window.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				System.out.println("popWindow消失");
			}
		});
    }
}
