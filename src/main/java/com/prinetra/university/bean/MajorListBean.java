package com.prinetra.university.bean;

import com.prinetra.university.hp.univ.bean.Major;

import java.util.List;

public class MajorListBean implements java.io.Serializable {
    private List<Major> info;
    private String major_mark_show;
    private String tb_num;
    private String tb_num_show;
    private String url;

    public List<Major> getInfo() {
        return info;
    }

    public String getMajor_mark_show() {
        return major_mark_show;
    }

    public String getTb_num() {
        return tb_num;
    }

    public String getTb_num_show() {
        return tb_num_show;
    }

    public String getUrl() {
        return url;
    }
}
