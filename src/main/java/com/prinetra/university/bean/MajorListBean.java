package com.prinetra.university.bean;

import com.prinetra.university.hp.univ.bean.Major;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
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

    /** A major added to the form joins the list; one removed from the form leaves it (matched by major code). */
    public void addMajor(Major major) {
        if (info == null) {
            info = new ArrayList<>();
        }
        info.add(major);
    }

    public void deleteMajor(Major major) {
        if (info == null) {
            return;
        }
        for (Iterator<Major> it = info.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getMajor_code(), major.getMajor_code())) {
                it.remove();
            }
        }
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
