package com.alrivel.secondPage.second_menu;

import com.example.feipiao.R;

/** Domestic tours: a tapped destination opens Product_Intour with it under "names". */
public class Second_Second_Menu_Intour extends Product_Theme_Tour {
	public Second_Second_Menu_Intour() {
		layout = R.layout.second_second_menu_intour;
		gridview = R.id.gridview;
		img_back = R.id.second_second_menu_intour_img_back;
		data = new String[] { "云南", "海南", "北京", "西藏", "桂林", "九寨沟" };
		target = Product_Intour.class;
		key = "names";
	}
}
