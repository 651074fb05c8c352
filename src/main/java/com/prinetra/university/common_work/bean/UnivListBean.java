/*
 * Holds one university list result: the match and college counts, the Univ entries in info, and
 * the year. It has getters only, so info stays null unless filled from outside.
 */
package com.prinetra.university.common_work.bean;

import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

public class UnivListBean implements java.io.Serializable {
    private int all_match_num;
    private int college_num;
    private List<Univ> info;
    private String year;

    public int getAll_match_num() {
        return all_match_num;
    }

    public int getCollege_num() {
        return college_num;
    }

    public List<Univ> getInfo() {
        return info;
    }

    public String getYear() {
        return year;
    }
}
