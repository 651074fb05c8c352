package com.prinetra.university.bean;

import java.util.List;

public class InteractMhssBean implements java.io.Serializable {
    private List<Interact> info;

    public List<Interact> getInfo() {
        return info;
    }

    public static class Interact implements java.io.Serializable {
        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
