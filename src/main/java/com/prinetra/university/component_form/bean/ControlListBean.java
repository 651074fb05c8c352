/*
 * Serializable, read-only record of a list of batch strings, an ArrayList of Control, a title and
 * a year. The getters return the held references themselves.
 */
package com.prinetra.university.component_form.bean;

import com.prinetra.university.hp.control.bean.Control;

import java.util.ArrayList;
import java.util.List;

public class ControlListBean implements java.io.Serializable {
    private List<String> batch;
    private ArrayList<Control> info;
    private String title;
    private String year;

    public List<String> getBatch() {
        return batch;
    }

    public ArrayList<Control> getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }
}
