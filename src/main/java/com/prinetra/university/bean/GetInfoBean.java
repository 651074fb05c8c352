/*
 * An empty serializable class with no fields to fill.
 */
package com.prinetra.university.bean;

public class GetInfoBean implements java.io.Serializable {

}
