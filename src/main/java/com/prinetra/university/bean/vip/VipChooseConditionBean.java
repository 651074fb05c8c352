package com.prinetra.university.bean.vip;

/**
 * An empty serializable class with no data.
 */
public class VipChooseConditionBean implements java.io.Serializable {

}
