/*
 * An empty serializable class with nothing to read or set.
 */
package com.prinetra.university.bean;

public class ExamPraticeListBean implements java.io.Serializable {

}
