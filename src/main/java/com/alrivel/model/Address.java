package com.alrivel.model;

import java.util.List;

/** The answer of AppUserAddrGet: the user's addresses. */
public class Address {
	private List<AddressList> userAddrInfo;

	public List<AddressList> getUserAddrInfo() {
		return userAddrInfo;
	}
}
