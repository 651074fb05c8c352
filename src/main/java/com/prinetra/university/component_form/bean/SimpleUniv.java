package com.prinetra.university.component_form.bean;

public class SimpleUniv implements java.io.Serializable {

}
