/*
 * Mutable search history record: a long id, the searched text, two int category codes and a long
 * time, each with a getter and setter and no checks.
 */
package com.hk.meltavo.model;

/**
 * 一条搜索记录 (SearchDbDao 的表 searchInfo)
 */
public class SearchInfo {

	private long id;
	private String content;
	private int type;
	private int subType;
	/**
	 * Time is kept as a long; its unit is whatever the code storing it uses.
	 */
	private long time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
