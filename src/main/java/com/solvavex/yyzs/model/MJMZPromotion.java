/*
 * Holds one promotion record as 25 String fields with no parsing, checks or derived state. It is
 * set through its all-argument constructor or its setters, and each accessor reads or writes one
 * field. There is no no-arg constructor, unlike the goods line classes, so building one in code
 * means supplying every field in order. MJMZInfo rows refer to it by putting this id in their mid.
 */
package com.solvavex.yyzs.model;

/**
 * A 满减/满折 promotion. Field names are the JSON keys it is parsed from.
 */
public class MJMZPromotion {

	private String id;
	private String actno;
	private String pname;
	private String pnote;
	/**
	 * ptype is the value the MJMZPrice discountamount comment keys on; it is held as text here, so
	 * a check for type 1 must compare with "1" or parse first.
	 */
	private String ptype;
	private String promotion;
	/**
	 * starttime, stime, endtime and etime are four separate raw strings. Nothing here parses or
	 * orders them, and comparing them as strings gives time order only if every value uses one
	 * fixed-width format.
	 */
	private String starttime;
	private String stime;
	private String endtime;
	private String etime;
	/**
	 * The limit fields are text too, so numeric checks must parse them; a null passed to the
	 * constructor makes Integer.parseInt throw NumberFormatException.
	 */
	private String counterlimit;
	private String customerlimit;
	private String pinpailimit;
	private String classlimit;
	private String ordercountlimit;
	private String longtimecountlimit;
	private String goodsdiscou;
	/**
	 * week1 to week7 are seven independent strings; no accessor groups them, so code that needs
	 * all of them must call all seven getters.
	 */
	private String week1;
	private String week2;
	private String week3;
	private String week4;
	private String week5;
	private String week6;
	private String week7;
	private String auditdt;

	/**
	 * All 25 parameters are String and follow field order, so the compiler cannot catch two
	 * swapped arguments, for example stime passed where starttime belongs.
	 */
	public MJMZPromotion(String id, String actno, String pname, String pnote, String ptype, String promotion,
			String starttime, String stime, String endtime, String etime, String counterlimit, String customerlimit,
			String pinpailimit, String classlimit, String ordercountlimit, String longtimecountlimit,
			String goodsdiscou, String week1, String week2, String week3, String week4, String week5, String week6,
			String week7, String auditdt) {
		super();
		this.id = id;
		this.actno = actno;
		this.pname = pname;
		this.pnote = pnote;
		this.ptype = ptype;
		this.promotion = promotion;
		this.starttime = starttime;
		this.stime = stime;
		this.endtime = endtime;
		this.etime = etime;
		this.counterlimit = counterlimit;
		this.customerlimit = customerlimit;
		this.pinpailimit = pinpailimit;
		this.classlimit = classlimit;
		this.ordercountlimit = ordercountlimit;
		this.longtimecountlimit = longtimecountlimit;
		this.goodsdiscou = goodsdiscou;
		this.week1 = week1;
		this.week2 = week2;
		this.week3 = week3;
		this.week4 = week4;
		this.week5 = week5;
		this.week6 = week6;
		this.week7 = week7;
		this.auditdt = auditdt;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getActno() {
		return actno;
	}
	public void setActno(String actno) {
		this.actno = actno;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getPnote() {
		return pnote;
	}
	public void setPnote(String pnote) {
		this.pnote = pnote;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getPromotion() {
		return promotion;
	}
	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getCounterlimit() {
		return counterlimit;
	}
	public void setCounterlimit(String counterlimit) {
		this.counterlimit = counterlimit;
	}
	public String getCustomerlimit() {
		return customerlimit;
	}
	public void setCustomerlimit(String customerlimit) {
		this.customerlimit = customerlimit;
	}
	public String getPinpailimit() {
		return pinpailimit;
	}
	public void setPinpailimit(String pinpailimit) {
		this.pinpailimit = pinpailimit;
	}
	public String getClasslimit() {
		return classlimit;
	}
	public void setClasslimit(String classlimit) {
		this.classlimit = classlimit;
	}
	public String getOrdercountlimit() {
		return ordercountlimit;
	}
	public void setOrdercountlimit(String ordercountlimit) {
		this.ordercountlimit = ordercountlimit;
	}
	public String getLongtimecountlimit() {
		return longtimecountlimit;
	}
	public void setLongtimecountlimit(String longtimecountlimit) {
		this.longtimecountlimit = longtimecountlimit;
	}
	public String getGoodsdiscou() {
		return goodsdiscou;
	}
	public void setGoodsdiscou(String goodsdiscou) {
		this.goodsdiscou = goodsdiscou;
	}
	public String getWeek1() {
		return week1;
	}
	public void setWeek1(String week1) {
		this.week1 = week1;
	}
	public String getWeek2() {
		return week2;
	}
	public void setWeek2(String week2) {
		this.week2 = week2;
	}
	public String getWeek3() {
		return week3;
	}
	public void setWeek3(String week3) {
		this.week3 = week3;
	}
	public String getWeek4() {
		return week4;
	}
	public void setWeek4(String week4) {
		this.week4 = week4;
	}
	public String getWeek5() {
		return week5;
	}
	public void setWeek5(String week5) {
		this.week5 = week5;
	}
	public String getWeek6() {
		return week6;
	}
	public void setWeek6(String week6) {
		this.week6 = week6;
	}
	public String getWeek7() {
		return week7;
	}
	public void setWeek7(String week7) {
		this.week7 = week7;
	}
	/**
	 * auditdt, like every field here, is returned exactly as stored, and nothing rejects a null or
	 * empty value.
	 */
	public String getAuditdt() {
		return auditdt;
	}
	public void setAuditdt(String auditdt) {
		this.auditdt = auditdt;
	}

}
