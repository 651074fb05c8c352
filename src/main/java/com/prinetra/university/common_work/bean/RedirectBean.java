/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.prinetra.university.common_work.bean;

public class RedirectBean implements java.io.Serializable {

}
