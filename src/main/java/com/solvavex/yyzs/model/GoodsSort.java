package com.solvavex.yyzs.model;

/**
 * Registered in the schema; no code reads or writes it.
 */
public class GoodsSort {

	private Long sid;

	public GoodsSort(Long sid) {
		super();
		this.sid = sid;
	}

	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
	}

}
