/*
 * Holds one feed post as Gson fills it from the server's JSON, with every count and flag kept as a
 * string. Any field missing from the JSON stays null. Being Serializable lets a post travel as an
 * Intent extra.
 */
package com.prinetra.university.find.bean;

import java.util.List;

public class Update implements java.io.Serializable {
    /**
     * Users named in the post, each as an AT; null when the JSON has none.
     */
    private List<AT> at;
    private String city;
    private String dtzan;
    private String fx;
    private String head;
    /**
     * Topics of the post, each as a Topic.
     */
    private List<Topic> ht;
    private String id;
    /**
     * Photo URLs of the post; null when the JSON has none.
     */
    private String[] img;
    private String isdz;
    private String isgz;
    private String issc;
    private String nickname;
    private String pl;
    private String role;
    private String time;
    private String title;
    private String uid;

    public List<AT> getAt() {
        return at;
    }

    public String getCity() {
        return city;
    }

    public String getDtzan() {
        return dtzan;
    }

    /**
     * Only dtzan, isdz, isgz and issc have setters, so these four are the fields changed after
     * loading; the rest come only from the JSON.
     */
    public void setDtzan(String dtzan) {
        this.dtzan = dtzan;
    }

    public String getFx() {
        return fx;
    }

    public String getHead() {
        return head;
    }

    public List<Topic> getHt() {
        return ht;
    }

    public String getId() {
        return id;
    }

    public String[] getImg() {
        return img;
    }

    public String getIsdz() {
        return isdz;
    }

    public void setIsdz(String isdz) {
        this.isdz = isdz;
    }

    public String getIsgz() {
        return isgz;
    }

    public void setIsgz(String isgz) {
        this.isgz = isgz;
    }

    public String getIssc() {
        return issc;
    }

    public void setIssc(String issc) {
        this.issc = issc;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPl() {
        return pl;
    }

    public String getRole() {
        return role;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }
}
