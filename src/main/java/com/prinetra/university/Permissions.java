/*
 * Holds one custom permission name string under a nested push-permission class.
 */
package com.prinetra.university;

public final class Permissions {

    public static final class PushPermission {
        public static final String JPUSH_MESSAGE = "com.prinetra.baokao.permission.JPUSH_MESSAGE";
    }
}
