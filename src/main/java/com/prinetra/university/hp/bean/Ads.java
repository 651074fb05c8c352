/*
 * Carries one advert of the home payload: an id, image, url and title, with getters and no
 * setters.
 */
package com.prinetra.university.hp.bean;

public class Ads implements java.io.Serializable {
    private String id;
    private String img;
    private String url;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
