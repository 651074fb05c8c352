package com.easefun.polyvsdk.download;

/**
 * 编译时的配置常量
 */
public final class DownloadConfig {
    /** 包名 */
    public static final String PACKAGE_NAME = "com.easefun.polyvsdk.download";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 产品风味 */
    public static final String FLAVOR = "";
    /** 版本名称 */
    public static final String VERSION_NAME = "2.5.0";
    /** 版本号 */
    public static final int VERSION_CODE = 25000;
    /** 调试模式 */
    public static final boolean DEBUG = false;
}
