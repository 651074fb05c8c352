/*
 * Collects fixed tag strings, grouped by value prefix such as hp_, exam_, qa_ and bbs_. The class
 * holds only static constants, so it is used through its name and never needs an instance.
 */
package com.prinetra.university.common_work.constant;

import java.io.Serializable;

/**
 * 百度相关常量，页面属性
 */

public class BaiduConstants implements Serializable {

    public static final String SUBJECT_MORE = "hp_subject_more";

    public static final String SUPER_VIP = "hp_super_vip";

    public static final String SUPER_VIP_BACK = "hp_super_vip_back";

    public static final String SUPER_VIP_OPEN = "hp_super_vip_open";

    public static final String VIP_BACK = "hp_vip_back";

    public static final String VIP_OPEN = "hp_vip_open";

    public static final String MY_VIP_OPEN = "hp_my_vip_open";

    public static final String MAJOR_SHARE = "major_share";

    public static final String PRO_BACK = "pro_back";

    public static final String EXAM_SUBJECT = "exam_subject";

    public static final String EXAM_VERSION = "exam_version";

    public static final String EXAM_VIDEO = "exam_video";

    public static final String EXAM_VIDEO_VERSION = "exam_video_version";

    public static final String EXAM_VIDEO_BACK = "exam_video_back";

    public static final String EXAM_PAPER = "exam_paper";

    public static final String EXAM_PAPER_VERSION = "exam_paper_version";

    public static final String QA_BACK = "qa_back";

    public static final String QA_BBS = "qa_bbs";

    public static final String QA_WORD = "qa_word";

    public static final String QA_Q = "qa_q";
    public static final String BBS_BACK = "bbs_back";
    public static final String BBS_Q = "bbs_q";

    /**
     * Serializable is declared, but the class has no instance fields, so a serialized instance
     * carries no data; the fixed version id keeps that form stable.
     */
    private static final long serialVersionUID = 1L;
}
