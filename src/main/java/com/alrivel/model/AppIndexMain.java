/*
 * Holds four product lists parsed from the home page answer; a list is null when its key is
 * absent. Product_Details parses MainTab01.result into this class and searches hot_product by
 * group id.
 */
package com.alrivel.model;

import java.util.List;

/** The answer of AppIndexMain: the home page's product lists. */
public class AppIndexMain {
	private List<AppIndexMain_product> hot_product;
	private List<AppIndexMain_product> season_hot_sell;
	private List<AppIndexMain_product> n_product;
	private List<AppIndexMain_product> s_product;

	public List<AppIndexMain_product> getHot_product() {
		return hot_product;
	}

	public List<AppIndexMain_product> getSeason_hot_sell() {
		return season_hot_sell;
	}

	public List<AppIndexMain_product> getN_product() {
		return n_product;
	}

	public List<AppIndexMain_product> getS_product() {
		return s_product;
	}
}
