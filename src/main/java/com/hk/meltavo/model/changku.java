/*
 * Holds one order list row as eleven string fields, each with a getter and setter and no checks.
 * Times, places, company and order number are text, and so are the measures: weight, bulk, number,
 * max length and fare. Code that compares or sums the measures must parse the strings first and
 * handle empty or non-numeric text.
 */
package com.hk.meltavo.model;

/**
 * 货运其他项目订单的列表项
 */
public class changku {

	private String start_time;
	private String end_time;
	private String company_name;
	private String start_site;
	private String end_site;
	/**
	 * Measures are kept as the text received, with no unit attached here.
	 */
	private String goods_weight;
	private String goods_bulk;
	private String goods_number;
	private String max_length;
	private String fare;
	/**
	 * orderNo is a string too, so any leading zeros or letters in it are kept.
	 */
	private String orderNo;

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getStart_site() {
		return start_site;
	}

	public void setStart_site(String start_site) {
		this.start_site = start_site;
	}

	public String getEnd_site() {
		return end_site;
	}

	public void setEnd_site(String end_site) {
		this.end_site = end_site;
	}

	public String getGoods_weight() {
		return goods_weight;
	}

	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}

	public String getGoods_bulk() {
		return goods_bulk;
	}

	public void setGoods_bulk(String goods_bulk) {
		this.goods_bulk = goods_bulk;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getMax_length() {
		return max_length;
	}

	public void setMax_length(String max_length) {
		this.max_length = max_length;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
