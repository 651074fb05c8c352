package com.prinetra.university.bean;

/**
 * Has no fields, so an instance carries no data at all.
 */
public class ExamVideoListBean implements java.io.Serializable {

}
