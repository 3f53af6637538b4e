/*
 * Holds one carousel image string, which can only be read, through a getter.
 */
package com.hk.meltavo.model;

/**
 * 轮播图的一项
 */
public class carousel {

	private String image;

	public String getImage() {
		return image;
	}
}
