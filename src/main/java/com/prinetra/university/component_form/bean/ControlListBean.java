package com.prinetra.university.component_form.bean;

import java.util.List;

public class ControlListBean implements java.io.Serializable {
    private List<String> batch;
    private List<String> info;
    private String title;
    private String year;

    public List<String> getBatch() {
        return batch;
    }

    public List<String> getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }
}
