package com.prinetra.university.bean;

public class DiscountBean implements java.io.Serializable {

}
