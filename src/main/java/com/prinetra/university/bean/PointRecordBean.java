package com.prinetra.university.bean;

/**
 * An empty serializable class with nothing to read.
 */
public class PointRecordBean implements java.io.Serializable {

}
