/*
 * Holds one major of a university as the server returns it: codes, plan figures, scores and rank,
 * plan money and years, a selection flag, and several per-subject and int fields. Values stay as
 * strings, so callers parse numbers themselves. Some fields can only be read. Others, such as the
 * subject fields and kf, kq and zyid, can only be written. Selection goes through is_selected,
 * which isSelected and setSelected map to a boolean. Being Serializable, a Major travels inside a
 * serialized Univ, whose major lists hold Majors.
 */
package com.prinetra.university.hp.univ.bean;

public class Major implements java.io.Serializable {
    private String cid;
    private String college_code;
    private String id;
    /**
     * A string flag. isSelected and setSelected treat it as "1" or "0", while getIs_selected and
     * setIs_selected pass the raw value through.
     */
    private String is_selected;
    private String lq_zdwc;
    private String major;
    private String major_code;
    private String major_mark;
    private String num;
    private String score;
    private String sort;
    private String year;
    private String yearPlan;
    private String zsjh_major_money;
    private String zsjh_major_year;
    private String dl;
    private String hx;
    private String js;
    /**
     * kf, kq and zyid are ints, so they read 0 until set, while the string fields start null.
     */
    private int kf;
    private int kq;
    private String ls;
    private String sw;
    private String wl;
    private int zyid;
    private String zz;

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getLq_zdwc() {
        return lq_zdwc;
    }

    public String getMajor() {
        return major;
    }

    public String getMajor_code() {
        return major_code;
    }

    public String getMajor_mark() {
        return major_mark;
    }

    public void setMajor_mark(String major_mark) {
        this.major_mark = major_mark;
    }

    /**
     * college_code has a setter but no getter here.
     */
    public void setCollege_code(String college_code) {
        this.college_code = college_code;
    }

    public String getNum() {
        return num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getYear() {
        return year;
    }

    public String getYearPlan() {
        return yearPlan;
    }

    public String getZsjh_major_money() {
        return zsjh_major_money;
    }

    public String getZsjh_major_year() {
        return zsjh_major_year;
    }

    /** Chosen for the form: is_selected "1", as the server sends it and the major lists toggle it. */
    public boolean isSelected() {
        // Any value other than "1", including null and "0", counts as not selected.
        return "1".equals(is_selected);
    }

    public void setSelected(boolean selected) {
        // Writes "0" rather than null. After a deselect, getIs_selected returns "0" instead of
        // whatever the server sent.
        this.is_selected = selected ? "1" : "0";
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setKf(int kf) {
        this.kf = kf;
    }

    public void setKq(int kq) {
        this.kq = kq;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public void setWl(String wl) {
        this.wl = wl;
    }

    public void setZyid(int zyid) {
        this.zyid = zyid;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }
}
