package com.prinetra.university.bean;

/**
 * Declares no fields, so it carries no data.
 */
public class NatureResultBean implements java.io.Serializable {

}
