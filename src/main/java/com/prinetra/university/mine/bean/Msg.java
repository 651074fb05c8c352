/*
 * Serializable record of thirteen string fields, among them id, uid, title, content and content_a.
 * isgz is the only field with a setter, so every other value reaches an instance through direct
 * field writes, not its methods.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class Msg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String head;
	private String nickname;
	private String  isgz;
	private String title;
	private String content;
	private String content_a;
	private String time;
	private String status;
	private String type;
	private String img;
	private String uid;
	private String role;

	public String getRole() {
		return role;
	}

	public String getContent() {
		return content;
	}

	public String getContent_a() {
		return content_a;
	}

	public String getHead() {
		return head;
	}

	public String getId() {
		return id;
	}
	
	public String getImg() {
		return img;
	}

	public String getIsgz() {
		return isgz;
	}
	/**
	 * Lets a caller change isgz on an existing instance without rebuilding it; all other fields
	 * keep their values.
	 */
	public void setIsgz(String isgz) {
		this.isgz = isgz;
	}

	public String getNickname() {
		return nickname;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}
    
}
