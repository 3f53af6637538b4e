/*
 * A province with its name and cities, where each city has its name and area names;
 * getPickerViewText gives the picker the province name.
 */
package com.hk.meltavo.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省: {name, city:[{name, area:[...]}]}
 */
public class JsonBean implements IPickerViewData {

	private String name;
	private List<CityBean> city;

	/**
	 * Returns the stored list itself, which is null if the data had no city list.
	 */
	public List<CityBean> getCityList() {
		return city;
	}

	/**
	 * 选择器上显示的省名
	 */
	@Override
	public String getPickerViewText() {
		return name;
	}

	public static class CityBean {

		private String name;
		private List<String> area;

		public String getName() {
			return name;
		}

		public List<String> getArea() {
			return area;
		}
	}
}
