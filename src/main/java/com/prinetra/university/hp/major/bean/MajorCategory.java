/*
 * Serializable category node that holds a code, a code_id and a name, plus a list of MajorName
 * children that getChildData returns directly.
 */
package com.prinetra.university.hp.major.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorCategory implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String code;
	private String code_id;
	private String name;

	/**
	 * The list starts empty, not null, so getChildData gives a usable list until setChildData
	 * replaces it.
	 */
	ArrayList<MajorName> childData = new ArrayList<MajorName>();

	public String getCode() {
		return code;
	}

	public String getCode_id() {
		return code_id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<MajorName> getChildData() {
		return childData;
	}

	public void setChildData(ArrayList<MajorName> childData) {
		this.childData = childData;
	}

}
