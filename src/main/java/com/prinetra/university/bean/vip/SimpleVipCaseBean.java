package com.prinetra.university.bean.vip;

public class SimpleVipCaseBean implements java.io.Serializable {

}
