package com.prinetra.university.bean;

public class PointWinBean implements java.io.Serializable {

}
