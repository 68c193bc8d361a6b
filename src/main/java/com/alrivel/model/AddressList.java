/*
 * One saved address as plain strings with getters only; being Serializable, it can be put into an
 * Intent extra.
 */
package com.alrivel.model;

import java.io.Serializable;

/** One address of the user. */
public class AddressList implements Serializable {
	private String addrId;
	private String name;
	private String mobile;
	private String email;
	private String addr;

	public String getAddrId() {
		return addrId;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getAddr() {
		return addr;
	}
}
