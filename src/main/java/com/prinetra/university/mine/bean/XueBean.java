/*
 * Serializable pair of an int sort and a string sp_id, each with a getter and setter; sort reads 0
 * until it is set.
 */
package com.prinetra.university.mine.bean;

import java.io.Serializable;

public class XueBean implements Serializable {

    private int sort;
    private String sp_id;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }


}
