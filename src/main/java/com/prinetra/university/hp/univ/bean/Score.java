package com.prinetra.university.hp.univ.bean;

public class Score implements java.io.Serializable {

}
