package com.solvavex.yyzs.model;

/**
 * A payment method. Field names are the JSON keys it is parsed from.
 */
public class PayType {

	private String name;
	private String payid;

	public PayType(String name, String payid) {
		super();
		this.name = name;
		this.payid = payid;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPayid() {
		return payid;
	}
	public void setPayid(String payid) {
		this.payid = payid;
	}

}
