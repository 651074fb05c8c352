/*
 * A user's uid, and an Alibc object holding a userid, both read through getters.
 */
package com.prinetra.university.bean;

public class User implements java.io.Serializable {
    private String uid;
    private Alibc alibc;

    public String getUid() {
        return uid;
    }

    public Alibc getAlibc() {
        return alibc;
    }

    /** The chat account of the user. */
    public static class Alibc implements java.io.Serializable {
        /**
         * Kept apart from the outer uid; this class does not tie the two ids together.
         */
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
