/*
 * Serializable class with no fields or methods of its own.
 */
package com.prinetra.university.component_form.bean;

public class FormDetailBean implements java.io.Serializable {

}
