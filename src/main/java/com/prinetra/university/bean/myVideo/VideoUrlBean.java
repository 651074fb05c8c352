package com.prinetra.university.bean.myVideo;

public class VideoUrlBean implements java.io.Serializable {

}
