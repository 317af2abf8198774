/*
 * Holds one directory entry as plain string fields, each with a getter and setter that read or
 * replace it without checks. Numeric-looking values such as sort, word_number and curr_page are
 * kept as strings, so callers must parse them before comparing or counting. An unset field is
 * null.
 */
package com.norvarel.xingshuo.m.bean;

public class BookDirectory{

	private String aid;
	private String sort;
	private String title;
	private String desc;
	private String vip_level;
	private String word_number;
	private String create_time;
	private String curr_page;
	public String getVip_level() {
		return vip_level;
	}
	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getWord_number() {
		return word_number;
	}
	public void setWord_number(String word_number) {
		this.word_number = word_number;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getCurr_page() {
		return curr_page;
	}
	public void setCurr_page(String curr_page) {
		this.curr_page = curr_page;
	}

	 
}
