package com.prinetra.university.bean.vip;

public class VipPayInfoBean implements java.io.Serializable {

}
