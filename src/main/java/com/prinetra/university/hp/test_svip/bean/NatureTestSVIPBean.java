package com.prinetra.university.hp.test_svip.bean;

public class NatureTestSVIPBean implements java.io.Serializable {

}
