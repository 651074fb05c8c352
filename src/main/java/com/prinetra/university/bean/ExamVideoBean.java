package com.prinetra.university.bean;

public class ExamVideoBean implements java.io.Serializable {

}
