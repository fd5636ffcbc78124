package com.solvavex.yyzs.model;

/**
 * A price tier of a 满减/满折 promotion. Field names are the JSON keys it is parsed from.
 */
public class MJMZPrice {

	private String mid;// 主表ID
	private double startamount;// 满足金额
	private double discountamount;// ptype 1: 减免金额, 否则: 折扣百分比

	public MJMZPrice(String mid, double startamount, double discountamount) {
		super();
		this.mid = mid;
		this.startamount = startamount;
		this.discountamount = discountamount;
	}

	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public double getStartamount() {
		return startamount;
	}
	public void setStartamount(double startamount) {
		this.startamount = startamount;
	}
	public double getDiscountamount() {
		return discountamount;
	}
	public void setDiscountamount(double discountamount) {
		this.discountamount = discountamount;
	}

}
