/*
 * Serializable, read-only record of four strings: batch, majNum, oneGroup and secondGroup. Nothing
 * in the class assigns them.
 */
package com.prinetra.university.component_form.bean;

public class Batch implements java.io.Serializable {
    private String batch;
    private String majNum;
    private String oneGroup;
    private String secondGroup;

    public String getBatch() {
        return batch;
    }

    public String getMajNum() {
        return majNum;
    }

    public String getOneGroup() {
        return oneGroup;
    }

    public String getSecondGroup() {
        return secondGroup;
    }
}
