/*
 * Compile-time build constants: a debug switch, the application package, build type and flavor,
 * the version code and name, plus an app key and a WeChat app id.
 */
package com.prinetra.university;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.prinetra.baokao";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mj_baokao";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.5";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
