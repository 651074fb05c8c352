package com.prinetra.university.bean.vip;

public class NumBean implements java.io.Serializable {

}
