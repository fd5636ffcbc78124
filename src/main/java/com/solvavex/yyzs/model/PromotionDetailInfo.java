/*
 * Holds one promotion discount line as nine String fields with getters and setters and no logic.
 * The rates, type and ids are kept as the strings they were built from, and nothing here parses or
 * range-checks them. The underscore names carry straight through to the accessor names.
 */
package com.solvavex.yyzs.model;

/**
 * A brand, category or supplier discount line of a promotion.
 */
public class PromotionDetailInfo {

	private String id;
	private String mid;
	private String pname;
	private String type;
	private String classify_id;
	private String num;
	private String name;
	/**
	 * Both discount rates are text. Any arithmetic needs a parse at the point of use, and that
	 * parse fails on an empty or non-numeric value.
	 */
	private String sj_discount_rate;
	private String jj_discount_rate;

	/**
	 * This is the only constructor, and it takes all nine values in declared field order. There is
	 * no no-arg form, so an instance always starts with every field passed in, though any of them
	 * may be null.
	 */
	public PromotionDetailInfo(String id, String mid, String pname, String type, String classify_id, String num,
			String name, String sj_discount_rate, String jj_discount_rate) {
		super();
		this.id = id;
		this.mid = mid;
		this.pname = pname;
		this.type = type;
		this.classify_id = classify_id;
		this.num = num;
		this.name = name;
		this.sj_discount_rate = sj_discount_rate;
		this.jj_discount_rate = jj_discount_rate;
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
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getClassify_id() {
		return classify_id;
	}
	public void setClassify_id(String classify_id) {
		this.classify_id = classify_id;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSj_discount_rate() {
		return sj_discount_rate;
	}
	public void setSj_discount_rate(String sj_discount_rate) {
		this.sj_discount_rate = sj_discount_rate;
	}
	public String getJj_discount_rate() {
		return jj_discount_rate;
	}
	public void setJj_discount_rate(String jj_discount_rate) {
		this.jj_discount_rate = jj_discount_rate;
	}

}
