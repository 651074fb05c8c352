package com.prinetra.university.bean;

/** The user's points ("jifen"), or a task: its title, the points it gives and whether it is done today ("status" 1). */
public class PointWinBean implements java.io.Serializable {
    private String jifen;
    private String title;
    private String status;

    public String getJifen() {
        return jifen;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }
}
