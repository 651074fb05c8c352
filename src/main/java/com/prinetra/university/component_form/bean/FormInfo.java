/*
 * Serializable, read-only record of a list of Univ, a map from string to a Vector of Major,
 * mypici, pici, a map from string to Univ, and a year. The getters return the held collections
 * themselves, so a caller's changes show in the bean.
 */
package com.prinetra.university.component_form.bean;

import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import java.util.Vector;

import java.util.List;
import java.util.Map;

public class FormInfo implements java.io.Serializable {
    private List<Univ> info;
    private Map<String, Vector<Major>> major;
    private String mypici;
    private String pici;
    private Map<String, Univ> score;
    private String year;

    public List<Univ> getInfo() {
        return info;
    }

    public Map<String, Vector<Major>> getMajor() {
        return major;
    }

    public String getMypici() {
        return mypici;
    }

    public String getPici() {
        return pici;
    }

    public Map<String, Univ> getScore() {
        return score;
    }

    public String getYear() {
        return year;
    }
}
