package com.solvavex.yyzs.model;

/**
 * Registered in the schema; no code reads or writes it.
 */
public class PrintInfo {

	private Long sid;

	public PrintInfo(Long sid) {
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
