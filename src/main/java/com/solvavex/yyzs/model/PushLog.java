/*
 * Holds one log entry as a key, a till number, a time string and the entry text. It has a single
 * all-args constructor and get/set pairs with no logic.
 */
package com.solvavex.yyzs.model;

/**
 * A log line waiting for upload.
 */
public class PushLog {

	private Long sid;// 主键id
	private String syjh;// 收银机号
	/**
	 * time is kept as a String, so ordering entries by it works only if the text itself sorts
	 * chronologically.
	 */
	private String time;// 时间
	private String info;// 内容

	public PushLog(Long sid, String syjh, String time, String info) {
		super();
		this.sid = sid;
		this.syjh = syjh;
		this.time = time;
		this.info = info;
	}

	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
	}
	public String getSyjh() {
		return syjh;
	}
	public void setSyjh(String syjh) {
		this.syjh = syjh;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

}
