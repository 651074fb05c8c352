/*
 * Declares no fields or methods, so it holds no data.
 */
package com.prinetra.university.bean;

public class InteractMhssBean implements java.io.Serializable {

}
