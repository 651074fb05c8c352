/*
 * Serializable container that pairs a code and a message string with a list of Province entries in
 * extraData. The getter returns the stored list itself, so callers share it.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

	private String code;
	private List<Province> extraData;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setExtraData(List<Province> extraData) {
		this.extraData = extraData;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public List<Province> getExtraData() {
		return extraData;
	}

	public String getMessage() {
		return message;
	}
}
