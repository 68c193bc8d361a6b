package com.alrivel.model;

import java.util.List;

/** The answer of AppProductSearch. */
public class Statuss {
	private List<Product> productList;

	public List<Product> getProductList() {
		return productList;
	}
}
