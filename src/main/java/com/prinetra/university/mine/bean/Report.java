package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class Report implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String time;
	private String score;
	private String kq;

	/**
	 * Stores the four values exactly as given, with no parsing or null checks; score and kq stay
	 * Strings.
	 */
	public Report(String name, String time, String score,String kq){
		this.name = name;
		this.time = time;
		this.score = score;
		this.kq = kq;
	}

	public String getName() {
		return name;
	}

	public String getKq() {
		return kq;
	}

	public String getTime() {
		return time;
	}
	public String getScore() {
		return score;
	}
}
