/*
 * Holds one order, with every value kept as the string the service sent, including price,
 * quantity, time and the three status fields. Being Serializable, an order can go into an Intent
 * extra. The order screen hands the whole list of these to each of its three page adapters.
 */
package com.alrivel.model;

import java.io.Serializable;

/** One order of the user, as AppOrderGetList and AppOrderGetInfo give it. */
public class AppOrderGetList implements Serializable {
	private String orderId;
	private String orderSn;
	private String productId;
	private String productName;
	private String productPrice;
	private String num;
	private String orderTime;
	private String expire;
	private String orderStatus;
	private String payStatus;
	private String sendCode;

	public String getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getNum() {
		return num;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getExpire() {
		return expire;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getSendCode() {
		return sendCode;
	}
}
