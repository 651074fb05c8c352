/*
 * Has no fields or methods; an instance holds no data.
 */
package com.prinetra.university.bean;

public class ExamOldUrlBean implements java.io.Serializable {

}
