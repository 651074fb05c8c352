package com.prinetra.university.component_form.bean;

public class FormInfoBean implements java.io.Serializable {

}
