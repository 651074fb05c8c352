package com.prinetra.university.component_form.bean;

import java.util.List;

public class StructBean implements java.io.Serializable {
    private List<Batch> struct;
    private String tbNumber;

    public List<Batch> getStruct() {
        return struct;
    }

    public String getTbNumber() {
        return tbNumber;
    }
}
