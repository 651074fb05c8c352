package com.prinetra.university.component_univ.bean;

public class CommonRecruitBean implements java.io.Serializable {
    private String college_code;

    public String getCollege_code() {
        return college_code;
    }
}
