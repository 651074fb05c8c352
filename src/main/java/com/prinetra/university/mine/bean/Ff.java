/*
 * Serializable record of six string fields including uid and role. Only isgz and wdgz have
 * setters, so the other fields get values only from code that writes them directly, not through
 * this class's methods.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class Ff implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String head;
	private String nickname;
	private String  isgz;
	private String wdgz;
	private String role;

	public String getRole() {
		return role;
	}

	public String getWdgz() {
		return wdgz;
	}

	public void setWdgz(String wdgz) {
		this.wdgz = wdgz;
	}

	public String getUid() {
		return uid;
	}
	
	public String getHead() {
		return head;
	}

	public String getNickname() {
		return nickname;
	}

	public String getIsgz() {
		return isgz;
	}
	public void setIsgz(String isgz) {
		this.isgz = isgz;
	}

}
