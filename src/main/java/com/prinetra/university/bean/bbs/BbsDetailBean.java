package com.prinetra.university.bean.bbs;

public class BbsDetailBean implements java.io.Serializable {

}
