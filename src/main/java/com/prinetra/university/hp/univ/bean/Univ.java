/*
 * Holds one university as the server returns it: identity and codes, image data, level, location,
 * majors in two lists, the matched batch, year, lowest score and rank, and several recommendation
 * flags. Most values are strings with plain getters. The level string also feeds is985, is211 and
 * issyl through hasLevel. UnivAdapter builds its rows from name, location, level, pici, year,
 * score, difen, explain and gl.
 */
package com.prinetra.university.hp.univ.bean;

import java.util.Vector;

import java.util.List;

public class Univ implements java.io.Serializable {
    private String cid;
    private String college_code;
    private String difen;
    private String explain;
    /**
     * UnivAdapter prints this after explain with a percent sign when its detail switch is on.
     */
    private String gl;
    private String id;
    private String img;
    /**
     * imgPlace and match_num are ints, so they read 0 when absent, while the string fields read
     * null.
     */
    private int imgPlace;
    private String imgUrl;
    private String isTj;
    private String level;
    private String location;
    /**
     * Two Major collections. major is a Vector with a getter and a setter; major_group is a List
     * with a getter only. majorList holds plain strings, with majorListTip beside it.
     */
    private Vector<Major> major;
    private List<String> majorList;
    private String majorListTip;
    private List<Major> major_group;
    private String major_mark;
    private int match_num;
    private String name;
    private String pici;
    /**
     * In UnivAdapter's rank mode this value is shown as the lowest rank; otherwise difen is shown
     * as the lowest score.
     */
    private String score;
    private String select_grade;
    private String sort;
    private String type;
    private String typeId;
    private String year;
    /**
     * hasMajor and tj are booleans that default to false.
     */
    private boolean hasMajor;
    private boolean tj;
    /**
     * Three separate flags have near names. isTj() reads the boolean tj, getIsTj() the string
     * isTj, and getIstj()/setIstj() the string istj. Setting one leaves the others unchanged.
     */
    private String istj;

    public String getCid() {
        return cid;
    }

    public String getCollege_code() {
        return college_code;
    }

    public String getDifen() {
        return difen;
    }

    public void setDifen(String difen) {
        this.difen = difen;
    }

    public String getExplain() {
        return explain;
    }

    public String getGl() {
        return gl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public int getImgPlace() {
        return imgPlace;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsTj() {
        return isTj;
    }

    public boolean is985() {
        return hasLevel("985");
    }

    public boolean is211() {
        return hasLevel("211");
    }

    public boolean issyl() {
        return hasLevel("syl");
    }

    /** Whether the comma-separated level list names the given level. */
    private boolean hasLevel(String name) {
        // Matches whole comma-separated entries. A level of "985,211" makes is985 and is211 true
        // and issyl false. An entry with a space, such as " 211", does not match "211", and a null
        // level gives false.
        return level != null && java.util.Arrays.asList(level.split(",")).contains(name);
    }

    public String getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public Vector<Major> getMajor() {
        return major;
    }

    public void setMajor(Vector<Major> major) {
        this.major = major;
    }

    public List<String> getMajorList() {
        return majorList;
    }

    public String getMajorListTip() {
        return majorListTip;
    }

    public List<Major> getMajor_group() {
        return major_group;
    }

    public String getMajor_mark() {
        return major_mark;
    }

    public int getMatch_num() {
        return match_num;
    }

    public String getName() {
        return name;
    }

    public String getPici() {
        return pici;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public String getScore() {
        return score;
    }

    public String getSelect_grade() {
        return select_grade;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getYear() {
        return year;
    }

    public boolean isHasMajor() {
        return hasMajor;
    }

    public boolean isTj() {
        return tj;
    }

    public String getIstj() {
        return istj;
    }

    public void setIstj(String istj) {
        this.istj = istj;
    }
}
