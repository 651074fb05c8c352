package com.prinetra.university.bean.EventBusEvent;

import java.util.ArrayList;
import com.prinetra.university.hp.univ.bean.Major;

import java.util.List;

public class FormEvent implements java.io.Serializable {
    private String major;
    private ArrayList<Major> majors;
    private String operate;
    private boolean forbidEditPage;
    public String Operate;

    public String getMajor() {
        return major;
    }

    public ArrayList<Major> getMajors() {
        return majors;
    }

    public void setMajors(ArrayList<Major> majors) {
        this.majors = majors;
    }

    public String getOperate() {
        return operate;
    }

    public boolean isForbidEditPage() {
        return forbidEditPage;
    }
}
