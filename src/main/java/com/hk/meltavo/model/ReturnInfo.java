/*
 * Generic reply envelope holding a code, a text message and an unparsed Gson JsonElement payload.
 */
package com.hk.meltavo.model;

import com.google.gson.JsonElement;

public class ReturnInfo {

	private String resultText;
	private int code;
	/**
	 * Kept as a JsonElement so it can be an object, array, primitive or JSON null, and decoded
	 * later.
	 */
	private JsonElement datalist;

	public String getResultText() {
		return resultText;
	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public JsonElement getDatalist() {
		return datalist;
	}

	public void setDatalist(JsonElement datalist) {
		this.datalist = datalist;
	}

	@Override
	public String toString() {
		return "ReturnInfo{" +
				"resultText='" + resultText + '\'' +
				", code=" + code +
				", datalist=" + datalist +
				'}';
	}
}
