package com.prinetra.university.common_work.bean;

public class YearBean implements java.io.Serializable {

}
