/*
 * Has no members; an instance carries nothing.
 */
package com.prinetra.university.bean;

public class MajorDetailBean implements java.io.Serializable {

}
