package com.prinetra.university.common_work.bean;

public class TabEntity implements java.io.Serializable {

}
