package com.prinetra.university.component_univ.bean;

public class ZjEnrollBean implements java.io.Serializable {

}
