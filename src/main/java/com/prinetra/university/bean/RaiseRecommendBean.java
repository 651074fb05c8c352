package com.prinetra.university.bean;

/**
 * Has no fields, so a serialized instance holds no data.
 */
public class RaiseRecommendBean implements java.io.Serializable {

}
