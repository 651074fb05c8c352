package com.prinetra.university.common_work.bean;

public class BaseWeakReference implements java.io.Serializable {

}
