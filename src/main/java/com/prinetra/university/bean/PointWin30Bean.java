package com.prinetra.university.bean;

/**
 * Has no members; an instance holds no values.
 */
public class PointWin30Bean implements java.io.Serializable {

}
