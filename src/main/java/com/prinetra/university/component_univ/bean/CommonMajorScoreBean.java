package com.prinetra.university.component_univ.bean;

public class CommonMajorScoreBean implements java.io.Serializable {

}
