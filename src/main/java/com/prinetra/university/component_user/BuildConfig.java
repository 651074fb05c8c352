package com.prinetra.university.component_user;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.prinetra.university.component_user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mj_baokao";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";

  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
