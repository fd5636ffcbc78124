/*
 * A mutable, Serializable record of one checkout document: identifiers, store and cashier details,
 * dates and times kept as Strings, money totals, counts, an upload flag, a print counter and five
 * spare String slots. Every value arrives through the all-field constructor or a setter and leaves
 * unchanged through a getter. None of the totals or counts is computed or cross-checked here, so
 * keeping ys_money, ss_money, zl_money and zk_money consistent with one another is up to the code
 * that fills them.
 */
package com.solvavex.yyzs.model;

import java.io.Serializable;

public class Orders implements Serializable {

	/**
	 * Fixed version id; altering it makes previously serialized Orders fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3812425880088355789L;
	/**
	 * Capitalised field, so the constructor and setSid assign it without this.
	 */
	private Long Sid;// Sid--主键id
	private String no;// --业务单号
	private String oldno;// --原单号
	private String storename;// 商家名称
	private String storeid;// 商家ID
	private String syjno;// --收银机号
	private String liushuino;// --流水号
	/**
	 * Date and time are separate Strings with no parsing, so a wrong format only shows up where
	 * they are read.
	 */
	private String yyyyMMdd;// --日期
	private String hhmmss;// --时间
	private String startTime;// --开单时间
	private String checkoutTime;// --结账时间
	/**
	 * Money values are primitive doubles, so they start at 0.0 and cannot be null; binary floating
	 * point makes 0.1 + 0.2 give 0.30000000000000004, so totals may need rounding before display
	 * or equality checks.
	 */
	private double ys_money;// --应收
	private double ss_money;// --实收
	private double zl_money;// --找零
	private double yj_money;// --应交
	private double zk_money;// --折扣金额
	private String stutas;// --状态
	private String member;// --会员
	/**
	 * Both counts are stored as given, not derived from any item or payment list.
	 */
	private int goodsSize;// --商品数量
	private int paysSize;// --收银数量
	private String syyid;// --收银员号
	private String syyNo;// --收银员number
	private String syyName;// --收银员名字
	private double sysy;
	/**
	 * A String flag; nothing here limits which values it may take.
	 */
	private String up;//是否上传
	/**
	 * Primitive int, so it starts at 0 on an empty Orders and changes only through setPrintNumber
	 * or the constructor.
	 */
	private int printNumber;//打印次数

	private String obj1;// 备用
	private String obj2;// 备用
	private String obj3;// 备用
	private String obj4;// 备用
	private String obj5;// 备用

	/**
	 * Thirty-one arguments in field order; neighbouring String or double parameters can be swapped
	 * without a compile error, silently mixing, for example, ss_money and zl_money.
	 */
	public Orders(Long sid, String no, String oldno, String storename, String storeid, String syjno, String liushuino,
			String yyyyMMdd, String hhmmss, String startTime, String checkoutTime, double ys_money, double ss_money,
			double zl_money, double yj_money, double zk_money, String stutas, String member, int goodsSize, int paysSize,
			String syyid, String syyNo, String syyName, double sysy, String up, int printNumber, String obj1, String obj2,
			String obj3, String obj4, String obj5) {
		super();
		Sid = sid;
		this.no = no;
		this.oldno = oldno;
		this.storename = storename;
		this.storeid = storeid;
		this.syjno = syjno;
		this.liushuino = liushuino;
		this.yyyyMMdd = yyyyMMdd;
		this.hhmmss = hhmmss;
		this.startTime = startTime;
		this.checkoutTime = checkoutTime;
		this.ys_money = ys_money;
		this.ss_money = ss_money;
		this.zl_money = zl_money;
		this.yj_money = yj_money;
		this.zk_money = zk_money;
		this.stutas = stutas;
		this.member = member;
		this.goodsSize = goodsSize;
		this.paysSize = paysSize;
		this.syyid = syyid;
		this.syyNo = syyNo;
		this.syyName = syyName;
		this.sysy = sysy;
		this.up = up;
		this.printNumber = printNumber;
		this.obj1 = obj1;
		this.obj2 = obj2;
		this.obj3 = obj3;
		this.obj4 = obj4;
		this.obj5 = obj5;
	}

	/**
	 * Leaves references null, doubles at 0.0 and ints at 0.
	 */
	public Orders() {
		super();
	}

	public Long getSid() {
		return Sid;
	}

	public void setSid(Long sid) {
		Sid = sid;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getOldno() {
		return oldno;
	}

	public void setOldno(String oldno) {
		this.oldno = oldno;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getSyjno() {
		return syjno;
	}

	public void setSyjno(String syjno) {
		this.syjno = syjno;
	}

	public String getLiushuino() {
		return liushuino;
	}

	public void setLiushuino(String liushuino) {
		this.liushuino = liushuino;
	}

	public String getYyyyMMdd() {
		return yyyyMMdd;
	}

	public void setYyyyMMdd(String yyyyMMdd) {
		this.yyyyMMdd = yyyyMMdd;
	}

	public String getHhmmss() {
		return hhmmss;
	}

	public void setHhmmss(String hhmmss) {
		this.hhmmss = hhmmss;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getCheckoutTime() {
		return checkoutTime;
	}

	public void setCheckoutTime(String checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	public double getYs_money() {
		return ys_money;
	}

	public void setYs_money(double ys_money) {
		this.ys_money = ys_money;
	}

	public double getSs_money() {
		return ss_money;
	}

	public void setSs_money(double ss_money) {
		this.ss_money = ss_money;
	}

	public double getZl_money() {
		return zl_money;
	}

	public void setZl_money(double zl_money) {
		this.zl_money = zl_money;
	}

	public double getYj_money() {
		return yj_money;
	}

	public void setYj_money(double yj_money) {
		this.yj_money = yj_money;
	}

	public double getZk_money() {
		return zk_money;
	}

	public void setZk_money(double zk_money) {
		this.zk_money = zk_money;
	}

	public String getStutas() {
		return stutas;
	}

	public void setStutas(String stutas) {
		this.stutas = stutas;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public int getGoodsSize() {
		return goodsSize;
	}

	public void setGoodsSize(int goodsSize) {
		this.goodsSize = goodsSize;
	}

	public int getPaysSize() {
		return paysSize;
	}

	public void setPaysSize(int paysSize) {
		this.paysSize = paysSize;
	}

	public String getSyyid() {
		return syyid;
	}

	public void setSyyid(String syyid) {
		this.syyid = syyid;
	}

	public String getSyyName() {
		return syyName;
	}

	public void setSyyName(String syyName) {
		this.syyName = syyName;
	}

	public double getSysy() {
		return sysy;
	}

	public void setSysy(double sysy) {
		this.sysy = sysy;
	}

	public String getUp() {
		return up;
	}

	public void setUp(String up) {
		this.up = up;
	}

	public int getPrintNumber() {
		return printNumber;
	}

	/**
	 * Accepts any int, negatives included; counting one more print means reading the current
	 * value, adding one and setting it back.
	 */
	public void setPrintNumber(int printNumber) {
		this.printNumber = printNumber;
	}

	public String getObj1() {
		return obj1;
	}

	public void setObj1(String obj1) {
		this.obj1 = obj1;
	}

	public String getObj2() {
		return obj2;
	}

	public void setObj2(String obj2) {
		this.obj2 = obj2;
	}

	public String getObj3() {
		return obj3;
	}

	public void setObj3(String obj3) {
		this.obj3 = obj3;
	}

	public String getObj4() {
		return obj4;
	}

	public void setObj4(String obj4) {
		this.obj4 = obj4;
	}

	public String getObj5() {
		return obj5;
	}

	public void setObj5(String obj5) {
		this.obj5 = obj5;
	}

	public String getSyyNo() {
		return syyNo;
	}

	public void setSyyNo(String syyNo) {
		this.syyNo = syyNo;
	}

}
