/*
 * Wraps a list of ErrorTitle entries, each pairing a pid with a title, read through getters.
 */
package com.prinetra.university.bean;

import java.util.List;

public class MyErrorTitleThisBean implements java.io.Serializable {
    private List<ErrorTitle> info;

    public List<ErrorTitle> getInfo() {
        return info;
    }

    /**
     * One entry in the list: a pid and its title.
     */
    public static class ErrorTitle implements java.io.Serializable {
        private String pid;
        private String title;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }
    }
}
