package com.prinetra.university.bean.myVideo;

/**
 * Holds one vid string, exposed through getVid.
 */
public class VideoUrlBean implements java.io.Serializable {
    private String vid;

    public String getVid() {
        return vid;
    }
}
