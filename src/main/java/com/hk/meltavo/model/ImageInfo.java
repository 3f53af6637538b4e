/*
 * Read-only fields of one upload reply: a numeric code, a message and the stored image name.
 */
package com.hk.meltavo.model;

/**
 * 上传图片的返回 {code, resultText, image_name}
 */
public class ImageInfo {

	private int code;
	private String resultText;
	private String image_name;

	public int getCode() {
		return code;
	}

	public String getResultText() {
		return resultText;
	}

	public String getImage_name() {
		return image_name;
	}
}
