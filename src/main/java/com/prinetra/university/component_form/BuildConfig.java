package com.prinetra.university.component_form;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prinetra.university.component_form";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mj_baokao";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.5";
  public static final String BUILD_ID = "YOUR_APP_ID";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
