/*
 * Serializable profile record whose fields are all strings and mostly exposed through getters
 * only. The flags isvip, isqd and isgz are stored as strings and read as booleans that are true
 * only for exactly "1", so null, "0" or " 1" all give false. Two accessor pairs,
 * gethGrade/sethGrade and getHGrade/setHGrade, both read and write the single hGrade field.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class Profile implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String gender;
	private String nickname;
	private String head;
	private String dt;
	private String tjdt;
	private String gz;
	private String fs;
	// 个性签名
	private String signature;
	// 积分
	private String jf;
	//是否已经签到
	private String isqd;
	//是否已经关注 1是
	private String isgz;
	private String wl;
	private String kq;
	//VIP到期时间
	private String endtime;
	//往届VIP到期时间
	private String wjetime;
	//是否是VIP，1为是
	private String isvip;
	//是否是SVIP
	private String isSvip;
	//用户类型
	private String role;
	//vip等级
	private String vip;
	//省份
	private String prov;
	//城市
	private String city;
	private String hGrade;
	//金币
	private String money;
	//往届vip
	private String wjvip;

	public String getWjetime() {
		return wjetime;
	}

	public void setWjetime(String wjetime) {
		this.wjetime = wjetime;
	}

	public String getIsvip() {
		return isvip;
	}

	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}

	public String getWjvip() {
		return wjvip;
	}

	public void setWjvip(String wjvip) {
		this.wjvip = wjvip;
	}

	public String getVip() {
		return vip;
	}

	public String getIsSvip() {
		return isSvip;
	}

	public void setIsSvip(String isSvip) {
		this.isSvip = isSvip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String gethGrade() {
		return hGrade;
	}

	public void sethGrade(String hGrade) {
		this.hGrade = hGrade;
	}

	public String getProv() {
		return prov;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRole() {
		return role;
	}

	/**
	 * Calling "1".equals(isvip) makes a null isvip give false instead of throwing; isSvip, wjvip
	 * and vip play no part in this result.
	 */
	public boolean isVip() {
		return "1".equals(isvip);
	}
	
	/**
	 * Returns endtime; getEtime below returns the separate etime field, which is a different
	 * value.
	 */
	public String getEndTime() {
		return endtime;
	}

	public String getEtime() {
		return etime;
	}

	/**
	 * etime has no setter and is left out of toString, so it holds only what direct field writes
	 * put there.
	 */
	private String etime;

	public String getDt() {
		return dt;
	}

	public String getFs() {
		return fs;
	}

	

	public String getGender() {
		return gender;
	}

	public String getGz() {
		return gz;
	}

	public String getHead() {
		return head;
	}

	//是否已经签到
	public boolean isQd() {
		return "1".equals(isqd);
	}
	
	public String getJf() {
		return jf;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSignature() {
		return signature;
	}

	public boolean isGz() {
		return "1".equals(isgz);
	}
	/**
	 * Prints every field except etime, each value in single quotes; unset fields print as null.
	 */
	@Override
	public String toString() {
		return "Profile{" +
				"uid='" + uid + '\'' +
				", gender='" + gender + '\'' +
				", nickname='" + nickname + '\'' +
				", head='" + head + '\'' +
				", dt='" + dt + '\'' +
				", tjdt='" + tjdt + '\'' +
				", gz='" + gz + '\'' +
				", fs='" + fs + '\'' +
				", signature='" + signature + '\'' +
				", jf='" + jf + '\'' +
				", isqd='" + isqd + '\'' +
				", isgz='" + isgz + '\'' +
				", wl='" + wl + '\'' +
				", kq='" + kq + '\'' +
				", endtime='" + endtime + '\'' +
				", wjetime='" + wjetime + '\'' +
				", isvip='" + isvip + '\'' +
				", isSvip='" + isSvip + '\'' +
				", role='" + role + '\'' +
				", vip='" + vip + '\'' +
				", prov='" + prov + '\'' +
				", city='" + city + '\'' +
				", hGrade='" + hGrade + '\'' +
				", money='" + money + '\'' +
				", wjvip='" + wjvip + '\'' +
				'}';
	}

	/**
	 * Despite its name, this writes isgz, which isGz reads; the gz field returned by getGz has no
	 * setter.
	 */
	public void setGz(String isgz) {
		this.isgz = isgz;
	}

	public String getKq() {
		return kq;
	}

	public String getTjdt() {
		return tjdt;
	}

	public String getUid() {
		return uid;
	}

	public String getWl() {
		return wl;
	}
	/**
	 * Second accessor pair for the same hGrade field as gethGrade/sethGrade, so a write through
	 * either pair is seen by both.
	 */
	public String getHGrade() {
		return hGrade;
	}

	public void setHGrade(String hGrade) {
		this.hGrade = hGrade;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
