/*
 * Carries nothing; its arrival alone tells subscribers to act.
 */
package com.prinetra.university.bean.EventBusEvent;

public class MineRefreshEvent implements java.io.Serializable {

}
