/*
 * Plain holder for one category row, filled by the nine-argument constructor or by the no-arg
 * constructor plus setters. Each accessor reads or writes one field unchanged.
 */
package com.solvavex.yyzs.model;

/**
 * A goods category.
 */
public class Menus {

	/**
	 * sid is a Long that the no-arg constructor leaves null; unboxing getSid() into a long would
	 * then throw NullPointerException.
	 */
	private Long sid;
	private String id;
	private String name;
	private String num;
	/**
	 * sort and level are Strings, so ordering them with compareTo is lexicographic: "10" comes
	 * before "9" unless values are parsed or zero-padded first.
	 */
	private String sort;
	private String level;
	private String upnum;
	private String lastflag;
	private String dzc;

	public Menus(Long sid, String id, String name, String num, String sort, String level, String upnum, String lastflag,
			String dzc) {
		super();
		this.sid = sid;
		this.id = id;
		this.name = name;
		this.num = num;
		this.sort = sort;
		this.level = level;
		this.upnum = upnum;
		this.lastflag = lastflag;
		this.dzc = dzc;
	}
	public Menus(){
		super();
	}

	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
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
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getUpnum() {
		return upnum;
	}
	public void setUpnum(String upnum) {
		this.upnum = upnum;
	}
	public String getLastflag() {
		return lastflag;
	}
	public void setLastflag(String lastflag) {
		this.lastflag = lastflag;
	}
	public String getDzc() {
		return dzc;
	}
	public void setDzc(String dzc) {
		this.dzc = dzc;
	}

}
