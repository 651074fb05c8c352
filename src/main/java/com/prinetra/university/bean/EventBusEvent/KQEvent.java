/*
 * An empty event; subscribers react to its type alone.
 */
package com.prinetra.university.bean.EventBusEvent;

public class KQEvent implements java.io.Serializable {

}
