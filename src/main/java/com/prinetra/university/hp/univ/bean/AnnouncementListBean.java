package com.prinetra.university.hp.univ.bean;

public class AnnouncementListBean implements java.io.Serializable {

}
