/*
 * Holds one grade or rank record as strings, each null until set or filled from outside. Every
 * field has a getter, and every field but id and wl has a setter. UserInstance picks from its
 * lists the record whose status is "1" and reads grade as the score or rank.
 */
package com.prinetra.university.common_work.bean;

public class GradeRankManage implements java.io.Serializable {
    private String dl;
    /**
     * UserInstance hands this back as the score or rank, turning null into "".
     */
    private String grade;
    private String hx;
    private String id;
    private String js;
    private String ls;
    private String pici;
    /**
     * In province "11", UserInstance shows this and select_grade2 after the score, separated by
     * spaces.
     */
    private String select_grade1;
    private String select_grade2;
    /**
     * Only the exact string "1" marks a record as selected; null or any other value does not.
     */
    private String status;
    private String sw;
    private String wl;
    private String wuli;
    private String zz;

    public String getDl() {
        return dl;
    }

    public String getGrade() {
        return grade;
    }

    public String getHx() {
        return hx;
    }

    public String getId() {
        return id;
    }

    public String getJs() {
        return js;
    }

    public String getLs() {
        return ls;
    }

    public String getPici() {
        return pici;
    }

    public String getSelect_grade1() {
        return select_grade1;
    }

    public String getSelect_grade2() {
        return select_grade2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSw() {
        return sw;
    }

    public String getWl() {
        return wl;
    }

    public String getWuli() {
        return wuli;
    }

    public String getZz() {
        return zz;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setWuli(String wuli) {
        this.wuli = wuli;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setSelect_grade1(String select_grade1) {
        this.select_grade1 = select_grade1;
    }

    public void setSelect_grade2(String select_grade2) {
        this.select_grade2 = select_grade2;
    }
}
