package com.solvavex.yyzs.model;

/**
 * Links a 满减/满折 promotion (mid = MJMZPromotion.id) to a goods, brand, category or supplier id.
 */
public class MJMZInfo {

	private String id;
	private String mid;// 主表ID

	public MJMZInfo(String id, String mid) {
		super();
		this.id = id;
		this.mid = mid;
	}
	public MJMZInfo(){
		super();
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}

}
