/*
 * Declares no members, so it carries no values.
 */
package com.prinetra.university.bean;

public class ExamPropertyBean implements java.io.Serializable {

}
