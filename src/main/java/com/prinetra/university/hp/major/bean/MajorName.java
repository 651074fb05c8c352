/*
 * Serializable leaf for one major; code, code_id, level and name have getters, but only name is
 * ever set, through the constructor.
 */
package com.prinetra.university.hp.major.bean;

import java.io.Serializable;

public class MajorName implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String code_id;
	private String level;
	private String name;

	public String getCode() {
		return code;
	}

	public String getCode_id() {
		return code_id;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public MajorName(String name) {
		this.name = name;
	}

}
