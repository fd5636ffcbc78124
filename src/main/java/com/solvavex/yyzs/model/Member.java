package com.solvavex.yyzs.model;

import java.io.Serializable;

/**
 * A member (VIP). Parsed with Gson, so field names are the JSON keys.
 */
public class Member implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String num;// 会员编号
	private String name;
	private String jfye;// 积分余额
	private String mzye;// 储值余额
	private String typeid;// 会员类型
	private String zkl;// 折扣率
	private String hyj;// 会员价类型 LSJ/HYJ/HYJ1/HYJ2/HYJ3
	private String ispwd;// 1 = 需要密码

	public String getId() {
		return id;
	}
	public String getNum() {
		return num;
	}
	public String getName() {
		return name;
	}
	public String getJfye() {
		return jfye;
	}
	public String getMzye() {
		return mzye;
	}
	public String getTypeid() {
		return typeid;
	}
	public String getZkl() {
		return zkl;
	}
	public String getHyj() {
		return hyj;
	}
	public String getIspwd() {
		return ispwd;
	}

}
