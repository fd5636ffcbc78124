/*
 * A mutable log entry whose fields are set by the all-field constructor or by setters, each
 * accessor just reading or assigning one field. Unlike Goods and Orders it does not implement
 * Serializable.
 */
package com.solvavex.yyzs.model;

public class LogInfo {
	private Long Sid;// Sid--主键id
	/**
	 * The date is a plain String, so no format is parsed or checked here.
	 */
	private String optdt;// --日期
	private String userid;
	private String username;
	private String market;
	/**
	 * Stored as free text; nothing here restricts it to the listed codes.
	 */
	private String type;// IN(0:验证信息,1:基本设置,2:系统信息)
	private String syjh;// --收银机号
	private String memo;// --内容

	/**
	 * Arguments must follow field order; all but sid are String, so misplaced ones still compile.
	 */
	public LogInfo(Long sid, String optdt, String userid, String username, String market, String type, String syjh, String memo) {
		super();
		Sid = sid;
		this.optdt = optdt;
		this.userid = userid;
		this.username = username;
		this.market = market;
		this.type = type;
		this.syjh = syjh;
		this.memo = memo;
	}
	public LogInfo(){
		super();
	}
	
	public Long getSid() {
		return Sid;
	}
	public void setSid(Long sid) {
		Sid = sid;
	}
	public String getOptdt() {
		return optdt;
	}
	public void setOptdt(String optdt) {
		this.optdt = optdt;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSyjh() {
		return syjh;
	}
	public void setSyjh(String syjh) {
		this.syjh = syjh;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

}
