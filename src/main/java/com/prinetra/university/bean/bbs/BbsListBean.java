package com.prinetra.university.bean.bbs;

public class BbsListBean implements java.io.Serializable {

}
