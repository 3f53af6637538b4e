/*
 * Five string fields, each with a getter and setter. Nothing here parses, checks or relates them,
 * so each getter returns exactly what was last stored, or null until it is set.
 */
package com.hk.meltavo.model;

/**
 * 列表项的通用字段 (linkurl 名称, userid 编号, avatar 纬度, dingzhiid 经度, addtime 地址)
 */
public class dingzhi {

	private String linkurl;
	private String userid;
	private String avatar;
	private String dingzhiid;
	private String addtime;

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDingzhiid() {
		return dingzhiid;
	}

	public void setDingzhiid(String dingzhiid) {
		this.dingzhiid = dingzhiid;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
