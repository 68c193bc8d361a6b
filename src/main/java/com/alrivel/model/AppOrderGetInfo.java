package com.alrivel.model;

import java.util.List;

/** The answer of the order calls; orderList is AppOrderGetList's, orderInfoModel the others'. */
public class AppOrderGetInfo {
	private String code;
	private String isSuccess;
	private String message;
	private AppOrderGetList orderInfoModel;
	private List<AppOrderGetList> orderList;

	public String getCode() {
		return code;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public AppOrderGetList getOrderInfoModel() {
		return orderInfoModel;
	}

	public List<AppOrderGetList> getOrderList() {
		return orderList;
	}
}
