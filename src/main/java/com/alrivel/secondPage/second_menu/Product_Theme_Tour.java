/*
 * Lists a fixed set of names in a grid and opens a target activity with the tapped name as an
 * extra; the back image closes the screen.
 */
package com.alrivel.secondPage.second_menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.example.feipiao.R;

/**
 * Theme tours: a tapped theme opens Product_Theme with it under "name". Second_Second_Menu_Intour
 * is the same screen with its own layout, words and target.
 */
public class Product_Theme_Tour extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * These protected fields are read only in onCreate and onItemClick, so a subclass may replace
	 * any of them in its constructor, which runs before onCreate.
	 */
	protected int layout = R.layout.product_theme_tour;
	protected int gridview = R.id.product_theme_tour_gridview;
	protected int img_back = R.id.product_theme_tour_img_back;
	protected String[] data = { "海岛", "温泉", "古镇", "亲子", "漂流", "自驾" };
	protected Class<?> target = Product_Theme.class;
	protected String key = "name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		findViewById(img_back).setOnClickListener(this);
		GridView grid = (GridView) findViewById(gridview);
		grid.setAdapter(new ArrayAdapter<String>(this, R.layout.second_intour_gridview, R.id.textvew1, data));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, target);
		// position indexes the same array the ArrayAdapter shows, so the tapped cell's text is
		// what is sent.
		intent.putExtra(key, data[position]);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
