/*
 * Builds the fourth tab's account page as a fragment. It wires the login label, three image
 * buttons and five table rows to one click handler, and shows either the saved user name or a
 * login prompt. The label's text doubles as the login state: onClick compares it with the prompt
 * string to decide whether a tap opens the login screen or the requested page. The name comes from
 * the "test" preferences file, which the settings screen clears on logout, and it is read only in
 * onActivityCreated.
 */
package com.alrivel.first_menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Address;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Contact;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Login;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Passenger;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Personal;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_Set;
import com.alrivel.fourthPage.second_menu.Fourth_Second_Menu_ViewPager;

@SuppressLint("NewApi")
public class MainTab04 extends Fragment implements OnClickListener{
	/**
	 * Reused by the branches of onClick; each tap builds a fresh Intent into it before starting an
	 * activity.
	 */
	private Intent intent;
	private TableRow fourth_tablerow_first;
	private TableRow fourth_tablerow_second;
	private TableRow fourth_tablerow_third;
	private TableRow fourth_tablerow_fourth;
	private TableRow fourth_tablerow_fifth;
	/**
	 * Shows either the stored user name or the login prompt; its text is the only login check
	 * onClick makes.
	 */
	public	TextView tv_login;
	private ImageButton fourth_middle_imgbtn1;
	private ImageButton fourth_middle_imgbtn2;
	private ImageButton fourth_middle_imgbtn3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View newsLayout = inflater.inflate( R.layout.main_tab_04,container, false);	
		return newsLayout;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// Views are looked up through the activity rather than the fragment's own view. This
		// relies on the layout from onCreateView already being in the activity's view hierarchy
		// when onActivityCreated runs.
		tv_login = (TextView) getActivity().findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
		fourth_middle_imgbtn1 = (ImageButton) getActivity().findViewById(R.id.fourth_middle_imgbtn1);
		fourth_middle_imgbtn1.setOnClickListener(this);
		fourth_middle_imgbtn2 = (ImageButton) getActivity().findViewById(R.id.fourth_middle_imgbtn2);
		fourth_middle_imgbtn2.setOnClickListener(this);
		fourth_middle_imgbtn3 = (ImageButton) getActivity().findViewById(R.id.fourth_middle_imgbtn3);
		fourth_middle_imgbtn3.setOnClickListener(this);
		fourth_tablerow_first = (TableRow) getActivity().findViewById(R.id.fourth_tablerow_first);
		fourth_tablerow_first.setOnClickListener(this);
		fourth_tablerow_second = (TableRow) getActivity().findViewById(R.id.fourth_tablerow_second);
		fourth_tablerow_second.setOnClickListener(this);
		fourth_tablerow_third = (TableRow) getActivity().findViewById(R.id.fourth_tablerow_third);
		fourth_tablerow_third.setOnClickListener(this);
		fourth_tablerow_fourth = (TableRow) getActivity().findViewById(R.id.fourth_tablerow_fourth);
		fourth_tablerow_fourth.setOnClickListener(this);
		fourth_tablerow_fifth = (TableRow) getActivity().findViewById(R.id.fourth_tablerow_fifth);
		fourth_tablerow_fifth.setOnClickListener(this);
		// A missing userName defaults to the empty string, so a user who never logged in, or who
		// logged out, sees the prompt text. A stored name such as abc replaces the prompt with
		// abc.
		SharedPreferences sharedPreferences=getActivity().getSharedPreferences("test", Context.MODE_PRIVATE); 
		String userName =sharedPreferences.getString("userName", "");
		System.out.println(""+userName);
		if(!userName.equals("")){
			tv_login.setText(userName);
			System.out.println(""+userName);
		}else{
		tv_login.setText("请点击登录");
		}
		// 隐藏软键盘
		View view=getActivity().getWindow().peekDecorView();
		if (view!=null) {
		InputMethodManager inputmanger=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE); 
		inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_tablerow_first:
			// This is an exact match with the prompt set in onActivityCreated; any other text,
			// including any stored name, counts as logged in.
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Personal.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_login:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Personal.class);
				startActivity(intent);
			}
			break;
		case R.id.fourth_middle_imgbtn1:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_ViewPager.class);
			// The page extra is the only difference between the three image-button branches: 0
			// here, then 1 and 2 below.
			intent.putExtra("page", 0);
			startActivity(intent);
			}
			break;
		case R.id.fourth_middle_imgbtn2:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_ViewPager.class);
			intent.putExtra("page", 1);
			startActivity(intent);
			}
			break;
		case R.id.fourth_middle_imgbtn3:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_ViewPager.class);
			intent.putExtra("page", 2);
			startActivity(intent);
			}
			break;
		case R.id.fourth_tablerow_second:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
			intent=new Intent(); 
			intent.setClass(getActivity(), Fourth_Second_Menu_Address.class);
			startActivity(intent);
			}
			break;
		case R.id.fourth_tablerow_fifth:
			if(tv_login.getText().toString().equals("请点击登录")){
				intent=new Intent();
				intent.setClass(getActivity(), Fourth_Second_Menu_Login.class);
				startActivity(intent);
			}else{
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_Passenger.class);
			startActivity(intent);
			}
			break;
		case R.id.fourth_tablerow_third:
			// There is no login check here, so the contact and settings screens open whether or
			// not a user is logged in.
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_Contact.class);
			startActivity(intent);
			break;
		case R.id.fourth_tablerow_fourth:
			intent=new Intent();
			intent.setClass(getActivity(), Fourth_Second_Menu_Set.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
