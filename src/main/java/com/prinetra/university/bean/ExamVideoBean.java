/*
 * A video entry with its id, title, teacher and vkname, all strings that can only be read through
 * getters.
 */
package com.prinetra.university.bean;

public class ExamVideoBean implements java.io.Serializable {
    private String id;
    private String title;
    private String teacher;
    private String vkname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getVkname() {
        return vkname;
    }
}
