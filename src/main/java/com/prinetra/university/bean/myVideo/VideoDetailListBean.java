package com.prinetra.university.bean.myVideo;

/**
 * Has no fields, so it carries no data.
 */
public class VideoDetailListBean implements java.io.Serializable {

}
