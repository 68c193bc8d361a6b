package com.alrivel.model;

/** One ad of the carousel. */
public class ADList {
	private String ad_image;

	public String getAd_image() {
		return ad_image;
	}
}
