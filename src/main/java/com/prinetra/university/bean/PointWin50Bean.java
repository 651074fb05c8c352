package com.prinetra.university.bean;

/**
 * Declares no fields or methods, so it carries nothing.
 */
public class PointWin50Bean implements java.io.Serializable {

}
