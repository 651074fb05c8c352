/*
 * Holds the home-page payload: adverts, notices, subjects and the strings imgurl, zj_ip, zj_port
 * and zyurl. There are getters and no setters, so the fields keep whatever they held when the
 * object was filled. Each list getter returns the list field itself, and any field that was never
 * filled reads as null.
 */
package com.prinetra.university.hp.bean;

import java.util.List;

public class HomeAdsAndNoticeBean implements java.io.Serializable {
    private List<Ads> ad;
    private String imgurl;
    private List<NoticeBean> notice;
    private String zj_ip;
    private String zj_port;
    /**
     * HpSubjectActivity reads zt: each entry's title becomes one row, and its id becomes the extra
     * for the detail page.
     */
    private List<HomeAdsAndNoticeBean.ZtBean> zt;
    private String zyurl;

    public List<Ads> getAd() {
        return ad;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public String getZj_ip() {
        return zj_ip;
    }

    public String getZj_port() {
        return zj_port;
    }

    public List<HomeAdsAndNoticeBean.ZtBean> getZt() {
        return zt;
    }

    public String getZyurl() {
        return zyurl;
    }

    /** A home-page subject: opened by its id, listed by its title. */
    public static class ZtBean implements java.io.Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A notice of the home page's flipper. */
    public static class NoticeBean implements java.io.Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
