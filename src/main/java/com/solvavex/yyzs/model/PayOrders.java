/*
 * Plain data holder for one payment line: a key, the order number it belongs to, the payment
 * method code and display name, the amount paid, the change given and three spare text fields. It
 * has no logic of its own. Values go in through the full constructor, or through the no-arg
 * constructor followed by setters, and come back out unchanged through the getters.
 */
package com.solvavex.yyzs.model;

/**
 * One payment line of an order, linked to it by no (Orders.no).
 */
public class PayOrders {

	private Long sid;// 主键id
	private String no;// 业务单号
	private String type;// 支付方式 (PayType.payid)
	private String name;// 支付方式名称
	/**
	 * Both money fields are primitive doubles. An unset value reads as 0.0 rather than null,
	 * unlike sid, which stays null until it is set.
	 */
	private double amount;// 金额
	private double zlAmount;// 找零
	private String obj1;// 备用
	private String obj2;// 备用
	private String obj3;// 备用

	public PayOrders(Long sid, String no, String type, String name, double amount, double zlAmount, String obj1,
			String obj2, String obj3) {
		super();
		this.sid = sid;
		this.no = no;
		this.type = type;
		this.name = name;
		this.amount = amount;
		this.zlAmount = zlAmount;
		this.obj1 = obj1;
		this.obj2 = obj2;
		this.obj3 = obj3;
	}
	/**
	 * Leaves sid and every String null and both amounts at 0.0, so callers fill the object through
	 * the setters.
	 */
	public PayOrders(){
		super();
	}

	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getZlAmount() {
		return zlAmount;
	}
	public void setZlAmount(double zlAmount) {
		this.zlAmount = zlAmount;
	}
	public String getObj1() {
		return obj1;
	}
	public void setObj1(String obj1) {
		this.obj1 = obj1;
	}
	public String getObj2() {
		return obj2;
	}
	public void setObj2(String obj2) {
		this.obj2 = obj2;
	}
	public String getObj3() {
		return obj3;
	}
	public void setObj3(String obj3) {
		this.obj3 = obj3;
	}

}
