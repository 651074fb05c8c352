package com.prinetra.university.bean.vip;

public class VipQuestionBean implements java.io.Serializable {

}
