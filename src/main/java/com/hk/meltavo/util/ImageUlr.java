/*
 * Holds the image URLs for banners and category tiles, each made by appending a path to a base
 * host. The base comes from the meltavo.host.image system property when it is set, and from the
 * built-in default otherwise. All the other fields are built from Url when the class initializes,
 * so assigning Url afterwards leaves them unchanged.
 */
package com.hk.meltavo.util;

public class ImageUlr {
	/**
	 * System.getProperty is read once, when the class loads, so setting the property later has no
	 * effect.
	 */
	public   static String Url=System.getProperty("meltavo.host.image", "http://203.0.113.10:8066/");

	/**
	 * 代购服务中心
	 */
	public  static String ConMainActivityBanlin=Url+"consignment/banner/jimaidaigou.png";

	/**
	 * 商城首页
	 */
	//首页的banner
	public  static String MallMainActivityinitBanner_1=Url+"goods/banner/home-one.png";
	/**
	 * These share the first banner's prefix; the second one resolves to the base followed by
	 * goods/banner/home-two.png.
	 */
	public  static String MallMainActivityinitBanner_2=Url+"goods/banner/home-two.png";
	public  static String MallMainActivityinitBanner_3=Url+"goods/banner/home-threen.png";

	/**
	 * 首页的图片：界面是正方形
	 */
	public  static String Url_Url=Url+"goods/banner/";
	//新品上架
	public  static String NEW_PRODUCTS=Url_Url+"xinpingshangjia.png";
	//热门推荐
	public  static String rementuijian=Url_Url+"rementuijian.png";
	//排行榜
	public  static String classify=Url_Url+"rementuijian.png";
	//母婴
	public  static String classify_1=Url_Url+"babyproduct.png";
	//化妆品
	public  static String classify_2=Url_Url+"cometiccare.png";
	//女装及配饰
	public  static String classify_3=Url_Url+"women'swear.png";
	//男装
	public  static String classify_4=Url_Url+"men'swear.png";
	//箱包
	public  static String classify_5=Url_Url+"knapsackleather.png";
	//医药
	public  static String classify_6=Url_Url+"medicine.png";
	//手表
	public  static String classify_7=Url_Url+"watch.png";
	//奢侈品
	public  static String classify_8=Url_Url+"luxury.png";
	//宠物
	public  static String classify_9=Url_Url+"pet.png";
	//家电
	public  static String classify_10=Url_Url+"jiasidianqi.png";
	//御食储具
	public  static String classify_11=Url_Url+"yushichuju.png";
	//家居用品
	public  static String classify_12=Url_Url+"jiajuyongpin.png";
	//家装建材
	public  static String classify_13=Url_Url+"jiazhuangjiancai.png";
	//办公设备
	public  static String classify_14=Url_Url+"bangongshebei@3x.png";
	//数码电子
	public  static String classify_15=Url_Url+"shumadianzi.png";
	//乐器玩具
	public  static String classify_16=Url_Url+"yueqiwanju.png";
	//汽车用品
	public  static String classify_17=Url_Url+"qicheyongping.png";
	//精品在线
	public  static String classify_18=Url_Url+"jingpinzaxiang.png";
}
