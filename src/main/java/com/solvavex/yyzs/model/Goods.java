/*
 * A mutable record of one product's catalogue data plus a cart quantity, kept in private fields
 * and read or written only through plain getters and setters that do no checks and derive nothing.
 * Instances come either from the all-field constructor or empty and then filled by setters. It is
 * Serializable with a fixed version id and marked Cloneable, so Object.clone, if invoked on it,
 * makes a shallow field-by-field copy instead of throwing CloneNotSupportedException.
 */
package com.solvavex.yyzs.model;

import java.io.Serializable;

public class Goods implements Cloneable,Serializable{

	/**
	 * Fixed so serialized Goods stay readable across compatible edits; changing it makes
	 * previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -724879952392141850L;
	/**
	 * The capitalised name differs from the parameter sid, which is why the constructor and setSid
	 * assign it without this.
	 */
	private Long Sid;//Sid--主键id
    private String id;//--唯一ID
    private String name;//--商品名称
    private String num;//--商品编号
    private String artno;//--货号
    private String pym;//--拼音码   
    private String bmlx;//--编码类型   
    /**
     * This and the other Double fields below are boxed, so they may be null; unboxing a null one
     * in double arithmetic throws NullPointerException.
     */
    private Double lsj;//--零售价   
    private String barcode;//--条形码   
    private String status;//--状态   
    private String catid;//--经营类别ID   
    private String brandid;//品牌ID
    private String supid;//供应商ID
    private String unit;//--单位   
    private String spec;//--规格   
    private String dzc;
    private String pict;//--图片  
    private Double hyj;//--会员价1
    private Double hyj1;//--会员价2
    private Double hyj2;//--会员价3
    private Double hyj3;//--会员价4
    private Double minzkl;//--最小折扣率
    private String hyjf;//--允许积分  Y/N    
    private String hyzk;//--允许折扣    Y/N    is_hyzk
    private String plu;//--PLU码  
    private String bzts;//--保质天数
   
    /**
     * Unlike the prices this is a primitive double, so it cannot be null and starts at 0.0 on an
     * empty Goods; it can also hold fractional quantities such as 0.5.
     */
    private double number;//购物车商品数量

    
    /**
     * Copies each argument into the field at the same position; many neighbouring parameters share
     * type String or Double, so swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public Goods(Long sid, String id, String name, String num, String artno,
			String pym, String bmlx, Double lsj, String barcode, String status,
			String catid, String brandid, String supid, String unit, String spec,
			String dzc, String pict, Double hyj, Double hyj1, Double hyj2,
			Double hyj3, Double minzkl, String hyjf, String hyzk, String plu,
			String bzts, double number) {
		super();
		Sid = sid;
		this.id = id;
		this.name = name;
		this.num = num;
		this.artno = artno;
		this.pym = pym;
		this.bmlx = bmlx;
		this.lsj = lsj;
		this.barcode = barcode;
		this.status = status;
		this.catid = catid;
		this.brandid = brandid;
		this.supid = supid;
		this.unit = unit;
		this.spec = spec;
		this.dzc = dzc;
		this.pict = pict;
		this.hyj = hyj;
		this.hyj1 = hyj1;
		this.hyj2 = hyj2;
		this.hyj3 = hyj3;
		this.minzkl = minzkl;
		this.hyjf = hyjf;
		this.hyzk = hyzk;
		this.plu = plu;
		this.bzts = bzts;
		this.number = number;
	}
	
	/**
	 * Leaves every reference field null and number at 0.0; values then come only from the setters.
	 */
	public Goods(){
		super();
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getArtno() {
		return artno;
	}
	public void setArtno(String artno) {
		this.artno = artno;
	}
	public String getPym() {
		return pym;
	}
	public void setPym(String pym) {
		this.pym = pym;
	}
	public String getBmlx() {
		return bmlx;
	}
	public void setBmlx(String bmlx) {
		this.bmlx = bmlx;
	}
	public Double getLsj() {
		return lsj;
	}
	public void setLsj(Double lsj) {
		this.lsj = lsj;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getDzc() {
		return dzc;
	}
	public void setDzc(String dzc) {
		this.dzc = dzc;
	}
	public String getPict() {
		return pict;
	}
	public void setPict(String pict) {
		this.pict = pict;
	}
	public Double getHyj() {
		return hyj; 
	}
	public void setHyj(Double hyj) {
		this.hyj = hyj;
	}
	public Double getHyj1() {
		return hyj1;
	}
	public void setHyj1(Double hyj1) {
		this.hyj1 = hyj1;
	}
	public Double getHyj2() {
		return hyj2;
	}
	public void setHyj2(Double hyj2) {
		this.hyj2 = hyj2;
	}
	public Double getHyj3() {
		return hyj3;
	}
	public void setHyj3(Double hyj3) {
		this.hyj3 = hyj3;
	}
	public Double getMinzkl() {
		return minzkl;
	}
	public void setMinzkl(Double minzkl) {
		this.minzkl = minzkl;
	}
	public String getHyjf() {
		return hyjf;
	}
	public void setHyjf(String hyjf) {
		this.hyjf = hyjf;
	}
	public String getHyzk() {
		return hyzk;
	}
	public void setHyzk(String hyzk) {
		this.hyzk = hyzk;
	}
	public String getPlu() {
		return plu;
	}
	public void setPlu(String plu) {
		this.plu = plu;
	}
	public String getBzts() {
		return bzts;
	}
	public void setBzts(String bzts) {
		this.bzts = bzts;
	}
	public String getBrandid() {
		return brandid;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	public String getSupid() {
		return supid;
	}
	public void setSupid(String supid) {
		this.supid = supid;
	}
	public double getNumber() {
		return number;
	}
	/**
	 * Stores the value as given; zero or negative quantities are not rejected here, so any limit
	 * must be applied by the caller.
	 */
	public void setNumber(double number) {
		this.number = number;
	}

}
