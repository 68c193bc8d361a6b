/*
 * Lists passengers from a fixed local array and links to add and edit screens. onCreate wires the
 * back and add controls and adds an empty header and footer to the list. listdemo then binds the
 * rows with a SimpleAdapter and installs the item click handler.
 */
package com.alrivel.fourthPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.feipiao.R;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Add_Passenger;
import com.alrivel.fourthPage.third_menu.Fourth_Third_Menu_Edit_Passenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fourth_Second_Menu_Passenger extends Activity implements OnClickListener{

	private ImageButton fourth_second_menu_passenger_img_back;
	private TextView fourth_second_passenger_menu_tv_add;
	private Intent intent;
	private ListView listView;
	/**
	 * Fixed row labels; listdemo reads only indexes 0 and 1.
	 */
	private	static final String[] data1={"1","2","3"};	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fourth_second_menu_passenger);
		fourth_second_menu_passenger_img_back=(ImageButton) findViewById(R.id.fourth_second_menu_passenger_img_back);
		fourth_second_menu_passenger_img_back.setOnClickListener(this);
		fourth_second_passenger_menu_tv_add=(TextView) findViewById(R.id.fourth_second_passenger_menu_tv_add);
		fourth_second_passenger_menu_tv_add.setOnClickListener(this);
		listView=(ListView) findViewById(R.id.passenger_listView);
		// The empty header takes list position 0, which shifts every data row by one in
		// onItemClick. On older platform versions headers and footers must be added before
		// setAdapter, so these calls come before listdemo.
		listView.addHeaderView(new View(this));
		listView.addFooterView(new View(this));
		listdemo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fourth_second_menu_passenger_img_back:
			finish();
			break;
		case R.id.fourth_second_passenger_menu_tv_add:
			intent=new Intent(Fourth_Second_Menu_Passenger.this,Fourth_Third_Menu_Add_Passenger.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	private void listdemo() {
	    List<Map<String, Object>> listitem=new ArrayList<Map<String,Object>>();
	    // Two rows are built, with itemText "1" and "2"; each map key must match the from array
	    // passed to the adapter.
	    for (int i=0;i<2;i++){
	    	Map<String, Object> listi=new HashMap<String, Object>();
	    	listi.put("itemText", data1[i]);
	    	listitem.add(listi);
	    }
	    // Copies each row's itemText value into the passenger_line2_1 view of the
	    // passenger_card_list_item layout.
	    SimpleAdapter adapter=new SimpleAdapter(
	    		Fourth_Second_Menu_Passenger.this, listitem, R.layout.passenger_card_list_item
	    		,new String[]{"itemText"}, new int[]{R.id.passenger_line2_1});
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position counts the header, so position 1 is the first data row, "1". The second
				// row (position 2), the header (0) and the footer (3) do nothing.
				if (position==1) {
					intent=new Intent(Fourth_Second_Menu_Passenger.this,
							Fourth_Third_Menu_Edit_Passenger.class);
					startActivity(intent);
				}
			}
		});
	}
}
