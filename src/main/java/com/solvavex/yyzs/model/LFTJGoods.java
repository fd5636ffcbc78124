/*
 * Plain holder for one goods line of a promotion, filled by the 15-argument constructor or by the
 * no-arg constructor plus setters. Each getter and setter reads or writes one field unchanged.
 * Every field is a String, prices and limits included, so values keep the exact text they arrived
 * with and any arithmetic needs the caller to parse them.
 */
package com.solvavex.yyzs.model;

/**
 * A goods line of a 量贩特价 promotion. Same shape as NNPromotionGoods, from the same "goodsInfo" JSON.
 */
public class LFTJGoods {

	private String id;
	private String mid;// 主表ID
	private String num;// 主表编号
	private String name;// 主表名称
	private String barcode;// 条形码
	private String goodsid;// 商品ID
	private String artno;// 货号
	/**
	 * lsj and poplsj stay text; a field left null by the no-arg constructor makes
	 * Double.parseDouble throw NullPointerException, so callers parsing them must handle that
	 * case.
	 */
	private String lsj;// 原价
	private String poplsj;// 特卖价
	/**
	 * singnum and muchnum are text as well, so comparing them as strings puts "10" before "9";
	 * numeric limits must be parsed before any comparison.
	 */
	private String singnum;// 单次限量
	private String muchnum;// 累计限量
	private String rowno;// 序号
	/**
	 * sup_ratio and asle_num keep an underscore that their accessors getSup_ratio and getAsle_num
	 * mirror, so renaming one of these fields means renaming its accessors too.
	 */
	private String sup_ratio;
	private String unit;// 单位
	private String asle_num;// 已售数量

	/**
	 * All 15 arguments are String and follow field order, so swapping any two compiles without
	 * error and stores each under the wrong field.
	 */
	public LFTJGoods(String id, String mid, String num, String name, String barcode, String goodsid, String artno,
			String lsj, String poplsj, String singnum, String muchnum, String rowno, String sup_ratio, String unit,
			String asle_num) {
		super();
		this.id = id;
		this.mid = mid;
		this.num = num;
		this.name = name;
		this.barcode = barcode;
		this.goodsid = goodsid;
		this.artno = artno;
		this.lsj = lsj;
		this.poplsj = poplsj;
		this.singnum = singnum;
		this.muchnum = muchnum;
		this.rowno = rowno;
		this.sup_ratio = sup_ratio;
		this.unit = unit;
		this.asle_num = asle_num;
	}
	public LFTJGoods(){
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
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getArtno() {
		return artno;
	}
	public void setArtno(String artno) {
		this.artno = artno;
	}
	public String getLsj() {
		return lsj;
	}
	public void setLsj(String lsj) {
		this.lsj = lsj;
	}
	public String getPoplsj() {
		return poplsj;
	}
	public void setPoplsj(String poplsj) {
		this.poplsj = poplsj;
	}
	public String getSingnum() {
		return singnum;
	}
	public void setSingnum(String singnum) {
		this.singnum = singnum;
	}
	public String getMuchnum() {
		return muchnum;
	}
	public void setMuchnum(String muchnum) {
		this.muchnum = muchnum;
	}
	public String getRowno() {
		return rowno;
	}
	public void setRowno(String rowno) {
		this.rowno = rowno;
	}
	public String getSup_ratio() {
		return sup_ratio;
	}
	public void setSup_ratio(String sup_ratio) {
		this.sup_ratio = sup_ratio;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getAsle_num() {
		return asle_num;
	}
	public void setAsle_num(String asle_num) {
		this.asle_num = asle_num;
	}

}
