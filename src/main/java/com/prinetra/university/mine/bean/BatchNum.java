/*
 * Serializable holder of two strings, pici and total, which the constructor sets together;
 * ReportBean's getContentShow joins them per item into its summary text.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class BatchNum implements Serializable{
	private static final long serialVersionUID = 1L;
	private String pici;
	private String total;
	private String type;

	public String getType() {
		return type;
	}

	public String getPici() {
		return pici;
	}

	public String getTotal() {
		return total;
	}
	public void setType(String type) {
		this.type = type;
	}

	public void setPici(String pici) {
		this.pici = pici;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * There is no no-argument constructor, so every instance needs both values up front, and type
	 * stays null until setType is called.
	 */
	public BatchNum(String pici, String total){
		this.pici = pici;
		this.total = total;
	}
}
