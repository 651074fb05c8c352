/*
 * Serializable profile record in which every stored field has a setter. Two methods derive display
 * values. getTrueEndtime chooses wjetime or endtime depending on wjvip, and getAllHead resolves
 * the head image from localHead or head. isqd is written through setIsqd but read only as a
 * boolean through isQd.
 */
package com.prinetra.university.mine.bean;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.common_work.constant.Constants;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gender;
    private String nickname;
    private String head;
    // 本地头像
    private String localHead;
    private String dt;
    private String gz;
    private String fs;
    // 个性签名
    private String signature;
    // 积分
    private String jf;
    //是否已经签到 1是
    private String isqd;
    //VIP到期时间
    private String endtime;
    //用户类型
    private String role;
    private String vip;
    //省份
    private String prov;
    //地区
    private String city;
    //年级
    private String hGrade;
    //是否是往届vip 1为是
    private String wjvip;
    //往届VIP到期时间
    private String wjetime;

    /**
     * Example: wjvip "1" with wjetime "X" and endtime "Y" returns "X", while a null or "0" wjvip
     * returns "Y". Checking for null before equals keeps a missing wjvip from throwing. The result
     * can still be null if the chosen field was never set.
     */
    public String getTrueEndtime() {
        if (getWjvip() != null && getWjvip().equals("1")) {
            return getWjetime();
        }
        return getEndtime();
    }

    public String getWjvip() {
        return wjvip;
    }

    public void setWjvip(String wjvip) {
        this.wjvip = wjvip;
    }

    public String getWjetime() {
        return wjetime;
    }

    public void setWjetime(String wjetime) {
        this.wjetime = wjetime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    /**
     * Precedence: a non-empty localHead wins. Next, a relative head gets the Constants.imgUrl
     * prefix, and an absolute head is returned unchanged. A null head with no localHead gives "",
     * never null.
     */
    public String getAllHead() {
        if (EmptyUtils.isNotEmpty(getLocalHead())) {
            return getLocalHead();
        }
        // startsWith("http") also matches https, so both kinds pass through unchanged. A head of
        // "a.png" becomes Constants.imgUrl + "a.png", and an empty head gets the prefix alone.
        if (head != null && !head.startsWith("http")) {
            return Constants.imgUrl + head;
        }
        return head == null ? "" : head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getLocalHead() {
        return localHead;
    }

    public void setLocalHead(String localHead) {
        this.localHead = localHead;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getGz() {
        return gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    /**
     * True only when isqd equals "1"; null or any other string gives false, and no getter exposes
     * the raw string.
     */
    public boolean isQd() {
        return "1".equals(isqd);
    }

    public void setIsqd(String isqd) {
        this.isqd = isqd;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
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

    /**
     * gethGrade and sethGrade keep the lower-case h of the field name hGrade as written.
     */
    public String gethGrade() {
        return hGrade;
    }

    public void sethGrade(String hGrade) {
        this.hGrade = hGrade;
    }
}
