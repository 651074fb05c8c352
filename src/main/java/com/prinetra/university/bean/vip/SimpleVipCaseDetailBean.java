package com.prinetra.university.bean.vip;

public class SimpleVipCaseDetailBean implements java.io.Serializable {

}
