package com.prinetra.university.mine.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.TimeUtils;
import com.prinetra.baselibrary.utils.Utils;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.List;

public class ReportBean extends GradeRankManage{
	
	private String name;
	private String time;
	private String state;
	private String majorCount;
	private List<BatchNum> tbNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	/**
	 * time holds seconds and is scaled to milliseconds before formatting. For example,
	 * "1600000000" becomes 1600000000000 ms, which is then formatted with TIME_FORMAT_2.
	 */
	public String getTimeShow() {
		return TimeUtils.millis2String(DataUtils.str2Long(getTime())*1000L, TimeUtils.TIME_FORMAT_2);
	}

	/**
	 * Joins each batch as pici followed by total, separated by commas. For example, two batches
	 * with pici "A" and total "3" give "已填报:A3,A3".
	 */
	public String getContentShow(){
		Utils.getContext();
		String content = "";
		if (EmptyUtils.isNotEmpty(tbNumber)) {
			for (BatchNum num : tbNumber) {
				content += num.getPici() + num.getTotal() + ",";
			}
			// The list is non-empty here, so content always ends with a comma to drop.
			content = content.substring(0,content.length() - 1);
		} else {
			// With no batches, this falls back to majorCount; a null majorCount prints as "null".
			content = majorCount + "组志愿";
		}
		return "已填报:" + content;
	}

	public String getGradeShow() {
		// Only a stored kq of "11" takes this branch. An absent value defaults to "15", which does
		// not.
		boolean isVariety = TextUtils.equals(PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("kq", "15"), "11");
		if (isVariety) {
			return DisplayUtils.getWlName(getWl()) + " " + String.format("%s %s %s", getGrade(), getSelect_grade1(), getSelect_grade2());
		}
		Context context = Utils.getContext();
		return (DisplayUtils.isXgk(context) ? DisplayUtils.getGradeShowText(this, true) : DisplayUtils.getWlName(getWl())) + " " + getGrade();
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public List<BatchNum> getTbNumber() {
		return tbNumber;
	}

	public void setTbNumber(List<BatchNum> tbNumber) {
		this.tbNumber = tbNumber;
	}
}
