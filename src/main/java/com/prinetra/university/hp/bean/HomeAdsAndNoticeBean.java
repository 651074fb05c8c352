package com.prinetra.university.hp.bean;

import java.util.List;

public class HomeAdsAndNoticeBean implements java.io.Serializable {
    private List<Ads> ad;
    private String imgurl;
    private String notice;
    private String zj_ip;
    private String zj_port;
    private List<HomeAdsAndNoticeBean.ZtBean> zt;
    private String zyurl;

    public List<Ads> getAd() {
        return ad;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getNotice() {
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
}
