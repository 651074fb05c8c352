/*
 * Has no fields; posting it only tells subscribers that it happened.
 */
package com.prinetra.university.bean.EventBusEvent;

public class LoginEvent implements java.io.Serializable {

}
