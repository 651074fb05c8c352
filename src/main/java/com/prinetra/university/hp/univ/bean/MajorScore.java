package com.prinetra.university.hp.univ.bean;

public class MajorScore implements java.io.Serializable {

}
