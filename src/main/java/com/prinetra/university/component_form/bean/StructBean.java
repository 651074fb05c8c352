/*
 * Serializable, read-only record of a list of Batch and a list of BatchNum, each returned as is.
 */
package com.prinetra.university.component_form.bean;

import com.prinetra.university.mine.bean.BatchNum;

import java.util.List;

public class StructBean implements java.io.Serializable {
    private List<Batch> struct;
    private List<BatchNum> tbNumber;

    public List<Batch> getStruct() {
        return struct;
    }

    public List<BatchNum> getTbNumber() {
        return tbNumber;
    }
}
