/*
 * Carries no data; receiving this event type is the whole signal.
 */
package com.prinetra.university.bean.EventBusEvent;

public class FindRefreshEvent implements java.io.Serializable {

}
