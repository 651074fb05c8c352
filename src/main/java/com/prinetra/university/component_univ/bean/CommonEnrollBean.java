package com.prinetra.university.component_univ.bean;

public class CommonEnrollBean implements java.io.Serializable {

}
