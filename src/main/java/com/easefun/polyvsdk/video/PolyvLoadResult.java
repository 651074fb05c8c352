/*
 * Immutable outcome of a local video load, made of a status code, a source path and an error code;
 * PolyvPlaySource reads it to choose between local, online and error results.
 */
package com.easefun.polyvsdk.video;

/**
 * 实体类，{@link PolyvVideoUtil#loadLocalVideo(String, int, com.easefun.polyvsdk.Video.HlsSpeedType)}的返回格式
 */
class PolyvLoadResult {

    /** 实体成功状态，获取成功 */
    static final int STATUS_CORRECT = 1;
    /** 实体失败状态，文件不存在 */
    static final int STATUS_FILE_NOT_FOUND = 2;
    /** 实体失败状态，错误的视频文件 */
    static final int STATUS_ERROR = 3;

    /** 初始化类时传入的返回的状态码 */
    private final int status;
    /** 初始化类时传入的返回的源地址 */
    private final String path;
    /** 初始化类时传入的返回的错误码 */
    private final int errorCode;

    /**
     * 默认初始化类
     *
     * @param status 初始化类时传入的返回的状态码
     */
    PolyvLoadResult(int status) {
        // The path defaults to an empty string rather than null.
        this(status, "");
    }

    /**
     * 初始化类
     *
     * @param status 初始化类时传入的返回的状态码
     * @param path   初始化类时传入的返回的源地址
     */
    PolyvLoadResult(int status, String path) {
        // The error code defaults to 0; PolyvPlaySource appends it to its log message when the
        // status is STATUS_ERROR.
        this(status, path, 0);
    }

    PolyvLoadResult(int status, String path, int errorCode) {
        this.status = status;
        this.path = path;
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
