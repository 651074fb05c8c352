package com.prinetra.university.bean;

public class MyErrorTitleThisBean implements java.io.Serializable {

}
