package com.prinetra.university.bean.EventBusEvent;

public class UnivCollectEvent implements java.io.Serializable {

}
