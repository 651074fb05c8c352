/*
 * Serializable pair of a subject's id and title, with getters only.
 */
package com.prinetra.university.hp.subject.bean;

public class Subject implements java.io.Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
