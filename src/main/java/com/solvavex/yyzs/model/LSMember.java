package com.solvavex.yyzs.model;

/**
 * The member attached to the current cart, kept as Member JSON in txt.
 */
public class LSMember {

	private Long sid;
	private String txt;

	public LSMember(Long sid, String txt) {
		super();
		this.sid = sid;
		this.txt = txt;
	}

	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
	}
	public String getTxt() {
		return txt;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}

}
