package com.hk.meltavo.mall.adapter;

/**
 * 举报页面的列表适配器；ReportActivity 只声明了它，从未创建
 */
public class ReportAdapter {
}
