/*
 * Mutable pair of an image path and a flag that separates local files from other images, both with
 * setters.
 */
package com.hk.meltavo.model;

/**
 * 待上传的图片: 路径, 是否本地图片
 */
public class ImageUpInfo {

	private String path;
	private boolean local;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}
}
