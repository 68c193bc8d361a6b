package com.alrivel.model;

import java.util.List;

/** The answer of AppIndexAd: the carousel's ads. */
public class AD {
	private List<ADList> adInfo;

	public List<ADList> getAdInfo() {
		return adInfo;
	}
}
