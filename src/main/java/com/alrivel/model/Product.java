/*
 * Same shape as AppIndexMain_product, except that the name sits in group_name rather than
 * goods_name. Product_Details reads it from the "product" extra when "aaaa" is "2".
 */
package com.alrivel.model;

import java.io.Serializable;

/** A product that AppProductSearch found. */
public class Product implements Serializable {
	private String group_id;
	private String group_name;
	private String market_price;
	private String shop_price;
	private String num;
	private String group_image;

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getNum() {
		return num;
	}

	public String getGroup_image() {
		return group_image;
	}
}
