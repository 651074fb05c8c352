/*
 * Pairs a batch name with the Recruit rows of that batch, filled through the setters. The list is
 * stored and returned as the same ArrayList object, so a caller's changes to it show through the
 * bean.
 */
package com.prinetra.university.hp.univ.bean;

import java.util.ArrayList;

import java.util.List;

public class RecruitWithBatchBean implements java.io.Serializable {
    private String pici;
    private ArrayList<Recruit> recruits;

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setRecruits(ArrayList<Recruit> recruits) {
        this.recruits = recruits;
    }

    public String getPici() {
        return pici;
    }

    public ArrayList<Recruit> getRecruits() {
        return recruits;
    }
}
