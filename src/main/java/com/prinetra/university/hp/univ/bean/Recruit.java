package com.prinetra.university.hp.univ.bean;

public class Recruit implements java.io.Serializable {

}
