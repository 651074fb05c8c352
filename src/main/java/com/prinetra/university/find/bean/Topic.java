/*
 * Holds one topic attached to a post, by its id and title.
 */
package com.prinetra.university.find.bean;

public class Topic implements java.io.Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
