/*
 * Declares no fields, so a serialized instance carries no data.
 */
package com.prinetra.university.bean;

public class ExamOldListBean implements java.io.Serializable {

}
