/*
 * Result codes 1 to 6 for validating an M3U8 video, where 1 means correct; the @IntDef limits
 * annotated ints to these six values at lint time only.
 */
package com.easefun.polyvsdk.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvValidateM3U8VideoReturnType {

    /**
     * 返回结果值
     */
    @IntDef({M3U8_CORRECT, M3U8_FILE_NOT_FOUND, M3U8_FILE_CONTENT_EMPTY, M3U8_TS_LIST_EMPTY, M3U8_TS_FILE_NOT_FOUND,M3U8_KEY_FILE_NOT_FOUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidateM3U8VideoReturnType {
    }
    /**
     * 公共结果
     */
    public static final int M3U8_CORRECT = 1;
    public static final int M3U8_FILE_NOT_FOUND = 2;
    public static final int M3U8_FILE_CONTENT_EMPTY = 3;
    /**
     * 视频自身导致的错误
     */
    public static final int M3U8_TS_LIST_EMPTY = 4;
    /**
     * Codes 4 to 6 point at the video's own contents: an empty segment list, a missing segment
     * file or a missing key file.
     */
    public static final int M3U8_TS_FILE_NOT_FOUND = 5;
    public static final int M3U8_KEY_FILE_NOT_FOUND = 6;
}
