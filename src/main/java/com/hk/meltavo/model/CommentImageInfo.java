/*
 * Pairs a comment image path, which can only be read, with a flag the caller can toggle.
 */
package com.hk.meltavo.model;

/**
 * 评价图片: 路径, 是否已选
 */
public class CommentImageInfo {

	private String path;
	private boolean exist;

	public String getPath() {
		return path;
	}

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}
}
