package com.prinetra.university.bean;

public class PointPrizeBean implements java.io.Serializable {

}
