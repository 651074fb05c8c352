/*
 * Serializable top node of a subject tree with a code, a name and a list of MajorCategory children
 * that starts empty and can be swapped through setChildData.
 */
package com.prinetra.university.hp.major.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorSubject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;

	ArrayList<MajorCategory> childData = new ArrayList<MajorCategory>();

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public ArrayList<MajorCategory> getChildData() {
		return childData;
	}

	public void setChildData(ArrayList<MajorCategory> childData) {
		this.childData = childData;
	}

}
