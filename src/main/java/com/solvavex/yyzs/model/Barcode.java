/*
 * Plain holder for one barcode row: the constructor fills all four fields at once, and each getter
 * and setter reads or writes one field with no checks.
 */
package com.solvavex.yyzs.model;

/**
 * A barcode of a goods item. One goods item may have several barcodes.
 */
public class Barcode {

	private Long Sid;
	private String id;
	private String goodsid;
	private String barcode;

	public Barcode(Long sid, String id, String goodsid, String barcode) {
		super();
		// Sid differs from the parameter sid only in case, and Java names are case-sensitive, so
		// no this. prefix is needed here.
		Sid = sid;
		this.id = id;
		this.goodsid = goodsid;
		this.barcode = barcode;
	}

	public Long getSid() {
		return Sid;
	}
	public void setSid(Long sid) {
		Sid = sid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

}
