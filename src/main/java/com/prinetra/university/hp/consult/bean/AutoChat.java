/*
 * Serializable type that declares no fields or methods and carries no data.
 */
package com.prinetra.university.hp.consult.bean;

public class AutoChat implements java.io.Serializable {

}
