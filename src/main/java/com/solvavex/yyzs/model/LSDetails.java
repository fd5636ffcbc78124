/*
 * Holds one cart line as a flat bean with no checks or derived values. It is filled by the
 * 36-argument constructor or by the no-arg constructor plus setters, and each accessor reads or
 * writes one field. Next to the fields it shares with Details it carries catid, brandid, supid and
 * pict. It lacks Sid and no, so it has no storage key or order link of its own. Every field is a
 * String or a double, so the whole line goes through Java serialization intact when it travels in
 * the Intent extra.
 */
package com.solvavex.yyzs.model;

import java.io.Serializable;

/**
 * One line of the current cart. It travels between activities in an ArrayList Intent
 * extra, so it is Serializable.
 */
public class LSDetails implements Serializable {

	/**
	 * serialVersionUID stays 1L when fields change, so an older stream still reads: fields it
	 * lacks come back as null or 0.0, and fields it has that the class dropped are ignored.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String barcode;
	/**
	 * number is a double, so fractional values such as 0.5 fit; nothing here rounds it or rejects
	 * zero or negatives.
	 */
	private double number;
	private String dzc;
	private double price;
	private double newprice;
	private String unit;
	/**
	 * catid, brandid, supid and pict exist only here and not in Details, so copying a line into
	 * Details loses them.
	 */
	private String catid;
	private String brandid;
	private String supid;
	private String pict;
	/**
	 * The double fields from dpzkje to lfzkje are stored independently; nothing here sums or
	 * bounds them, and as doubles they carry rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double dpzkje;
	private double zdzkje;
	private double mjzkje;
	private double cxzkje;
	private double hyzkje;
	private double flzkje;
	private double nzkje;
	private double lfzkje;
	private double hyj;
	private double hyj1;
	private double hyj2;
	private double hyj3;
	private double minzkl;
	private String hyjf;
	private String hyzk;
	private double totalAmount;
	private double discount;
	private double amount;
	private double dpAmount;
	private String obj1;
	private String obj2;
	private String obj3;
	private String obj4;
	private String obj5;

	/**
	 * All 36 arguments follow field order, and long runs of neighbours share type double or
	 * String, so two swapped arguments compile without error and silently store wrong values.
	 */
	public LSDetails(String id, String name, String barcode, double number, String dzc, double price, double newprice,
			String unit, String catid, String brandid, String supid, String pict, double dpzkje, double zdzkje,
			double mjzkje, double cxzkje, double hyzkje, double flzkje, double nzkje, double lfzkje, double hyj,
			double hyj1, double hyj2, double hyj3, double minzkl, String hyjf, String hyzk, double totalAmount,
			double discount, double amount, double dpAmount, String obj1, String obj2, String obj3, String obj4,
			String obj5) {
		super();
		this.id = id;
		this.name = name;
		this.barcode = barcode;
		this.number = number;
		this.dzc = dzc;
		this.price = price;
		this.newprice = newprice;
		this.unit = unit;
		this.catid = catid;
		this.brandid = brandid;
		this.supid = supid;
		this.pict = pict;
		this.dpzkje = dpzkje;
		this.zdzkje = zdzkje;
		this.mjzkje = mjzkje;
		this.cxzkje = cxzkje;
		this.hyzkje = hyzkje;
		this.flzkje = flzkje;
		this.nzkje = nzkje;
		this.lfzkje = lfzkje;
		this.hyj = hyj;
		this.hyj1 = hyj1;
		this.hyj2 = hyj2;
		this.hyj3 = hyj3;
		this.minzkl = minzkl;
		this.hyjf = hyjf;
		this.hyzk = hyzk;
		this.totalAmount = totalAmount;
		this.discount = discount;
		this.amount = amount;
		this.dpAmount = dpAmount;
		this.obj1 = obj1;
		this.obj2 = obj2;
		this.obj3 = obj3;
		this.obj4 = obj4;
		this.obj5 = obj5;
	}
	/**
	 * Leaves every String field null and every double field 0.0; getters called before their
	 * setters return those defaults.
	 */
	public LSDetails(){
		super();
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
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public double getNumber() {
		return number;
	}
	public void setNumber(double number) {
		this.number = number;
	}
	public String getDzc() {
		return dzc;
	}
	public void setDzc(String dzc) {
		this.dzc = dzc;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getNewprice() {
		return newprice;
	}
	public void setNewprice(double newprice) {
		this.newprice = newprice;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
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
	public String getPict() {
		return pict;
	}
	public void setPict(String pict) {
		this.pict = pict;
	}
	public double getDpzkje() {
		return dpzkje;
	}
	public void setDpzkje(double dpzkje) {
		this.dpzkje = dpzkje;
	}
	public double getZdzkje() {
		return zdzkje;
	}
	public void setZdzkje(double zdzkje) {
		this.zdzkje = zdzkje;
	}
	public double getMjzkje() {
		return mjzkje;
	}
	public void setMjzkje(double mjzkje) {
		this.mjzkje = mjzkje;
	}
	public double getCxzkje() {
		return cxzkje;
	}
	public void setCxzkje(double cxzkje) {
		this.cxzkje = cxzkje;
	}
	public double getHyzkje() {
		return hyzkje;
	}
	public void setHyzkje(double hyzkje) {
		this.hyzkje = hyzkje;
	}
	public double getFlzkje() {
		return flzkje;
	}
	public void setFlzkje(double flzkje) {
		this.flzkje = flzkje;
	}
	public double getNzkje() {
		return nzkje;
	}
	public void setNzkje(double nzkje) {
		this.nzkje = nzkje;
	}
	public double getLfzkje() {
		return lfzkje;
	}
	public void setLfzkje(double lfzkje) {
		this.lfzkje = lfzkje;
	}
	public double getHyj() {
		return hyj;
	}
	public void setHyj(double hyj) {
		this.hyj = hyj;
	}
	public double getHyj1() {
		return hyj1;
	}
	public void setHyj1(double hyj1) {
		this.hyj1 = hyj1;
	}
	public double getHyj2() {
		return hyj2;
	}
	public void setHyj2(double hyj2) {
		this.hyj2 = hyj2;
	}
	public double getHyj3() {
		return hyj3;
	}
	public void setHyj3(double hyj3) {
		this.hyj3 = hyj3;
	}
	public double getMinzkl() {
		return minzkl;
	}
	public void setMinzkl(double minzkl) {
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
	/**
	 * totalAmount, discount, amount and dpAmount are plain stored values; no accessor derives them
	 * from price, number or the other double fields, so whoever sets them keeps them consistent.
	 */
	public double getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getDpAmount() {
		return dpAmount;
	}
	public void setDpAmount(double dpAmount) {
		this.dpAmount = dpAmount;
	}
	/**
	 * obj1 to obj5 are free String slots whose meaning this class does not fix; each getter
	 * returns what its setter last stored.
	 */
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

}
