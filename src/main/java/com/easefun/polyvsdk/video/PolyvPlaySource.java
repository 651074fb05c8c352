/*
 * Decides where a video plays from, given a vid, a requested bit rate, an HLS speed type and a
 * transfer type of 1, 2 or 3. resolve checks storage permission for type 3, looks up cached files
 * through PolyvVideoUtil.loadLocalVideo, and logs failures through PolyvELogStore. When no local
 * result applies, it falls back to online playback if the network is open. getResultForType can
 * then remap the code to audio-specific values.
 */
package com.easefun.polyvsdk.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.log.PolyvELogStore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 播放源的实体类，{@link PolyvPlaySource#resolve(Context, String, PolyvBitRate, Video.HlsSpeedType, int)}的返回格式
 */
class PolyvPlaySource {

    /**
     * 返回结果值
     */
    // 播放网络视频
    static final int RESULT_ONLINE = 1;
    // 播放本地视频
    static final int RESULT_LOCAL = 2;
    // 请求本地视频但未发现该视频文件
    static final int RESULT_NOT_LOCAL = 3;
    // 加载错误的本地文件
    static final int RESULT_LOCAL_ERROR = 4;
    // 未开启网络
    static final int RESULT_NO_NETWORK = 5;
    // 缺少储存权限
    static final int RESULT_NO_PERMISSION = 6;
    // 音频播放但未发现该音频文件
    static final int RESULT_AUDIO_NOT_LOCAL = 7;
    // 加载错误的本地音频文件
    static final int RESULT_AUDIO_LOCAL_ERROR = 8;

    @IntDef({
            RESULT_ONLINE,
            RESULT_LOCAL,
            RESULT_NOT_LOCAL,
            RESULT_LOCAL_ERROR,
            RESULT_NO_NETWORK,
            RESULT_NO_PERMISSION,
            RESULT_AUDIO_NOT_LOCAL,
            RESULT_AUDIO_LOCAL_ERROR
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
    }

    /**
     * Only RESULT_LOCAL sources set bitRate and url; every other result keeps null and an empty
     * string.
     */
    private final int result;
    private PolyvBitRate bitRate;
    private String url;

    private PolyvPlaySource(@ResultCode int result) {
        this(result, null, "");
    }

    private PolyvPlaySource(@ResultCode int result, PolyvBitRate bitRate, String url) {
        this.result = result;
        this.bitRate = bitRate;
        this.url = url;
    }

    static PolyvPlaySource resolve(@NonNull Context context, @NonNull String vid, @NonNull PolyvBitRate bitRate, @NonNull Video.HlsSpeedType speedType, int tranType) {
        // 播放类型3需要储存权限
        if (tranType == 3) {
            // Type 3 needs both the runtime grant and the app-op check to pass; failing either
            // returns RESULT_NO_PERMISSION before any file lookup. Other types skip this check.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return new PolyvPlaySource(RESULT_NO_PERMISSION);
            } else if (!PolyvSDKUtil.checkOpWriteExternalStorage(context)) {
                return new PolyvPlaySource(RESULT_NO_PERMISSION);
            }
        }

        //如果播放器清晰度为自动清晰度（即bitdRate为PolyvBitRate.ziDong）
        if (bitRate == PolyvBitRate.ziDong) {
            // Bit rates are tried in the order this list returns, and the first whose file loads
            // correctly wins; the returned source then carries that bit rate, not ziDong.
            List<PolyvBitRate> polyvBitRateLowList = PolyvBitRate.getDescBitRateList();

            switch (tranType) {
                case 1:
                    //检查其他清晰度是否缓存了本地文件, 将第一个查找到的视频文件进行加载
                    for (PolyvBitRate polyvBitRateLow : polyvBitRateLowList) {
                        // In type 1 a file that loads with STATUS_ERROR is skipped silently and
                        // the search goes on; if nothing loads, playback goes online when the
                        // network is open.
                        PolyvLoadResult polyvLoadResult = PolyvVideoUtil.loadLocalVideo(vid, polyvBitRateLow.getNum(), speedType);
                        if (polyvLoadResult.getStatus() == PolyvLoadResult.STATUS_CORRECT) {
                            return new PolyvPlaySource(
                                    RESULT_LOCAL,
                                    polyvBitRateLow,
                                    polyvLoadResult.getPath()
                            );
                        }
                    }
                    //没发现文件则进行网络加载
                    if (!PolyvSDKUtil.isOpenNetwork(context)) {
                        return new PolyvPlaySource(RESULT_NO_NETWORK);
                    } else {
                        return new PolyvPlaySource(RESULT_ONLINE);
                    }
                case 2:
                    //网络在线, 使用在线播放
                    if (!PolyvSDKUtil.isOpenNetwork(context)) {
                        return new PolyvPlaySource(RESULT_NO_NETWORK);
                    } else {
                        return new PolyvPlaySource(RESULT_ONLINE);
                    }
                case 3:
                    //检查其他清晰度是否缓存了本地文件, 将第一个查找到的视频文件进行加载
                    for (PolyvBitRate polyvBitRateLow : polyvBitRateLowList) {
                        // In type 3 the first STATUS_ERROR ends the search with
                        // RESULT_LOCAL_ERROR, even when a later bit rate has a good file: if the
                        // second rate in the list errors and the third is valid, the result is
                        // still a local error.
                        PolyvLoadResult polyvLoadResult = PolyvVideoUtil.loadLocalVideo(vid, polyvBitRateLow.getNum(), speedType);
                        if (polyvLoadResult.getStatus() == PolyvLoadResult.STATUS_CORRECT) {
                            return new PolyvPlaySource(
                                    RESULT_LOCAL,
                                    polyvBitRateLow,
                                    polyvLoadResult.getPath()
                            );
                        } else if (polyvLoadResult.getStatus() == PolyvLoadResult.STATUS_ERROR) {
                            //开始准备错误日志
                            PolyvELogStore polyvELogStore = new PolyvELogStore();
                            polyvELogStore.sendLog(PolyvELogStore.generateLogMsg(vid, polyvBitRateLow.getNum(), "loadLocalVideoError_" + polyvLoadResult.getErrorCode()));
                            //记录本地文件错误日志结束
                            return new PolyvPlaySource(RESULT_LOCAL_ERROR);
                        }
                    }
                    //发送notLocalVideo_3日志开始
                    PolyvELogStore polyvELogStore = new PolyvELogStore();
                    // No cached file found: logs notLocalVideo_3 with the ziDong number and
                    // returns RESULT_NOT_LOCAL without ever trying online playback.
                    polyvELogStore.sendLog(PolyvELogStore.generateLogMsg(vid, bitRate.getNum(), "notLocalVideo_3"));
                    //发送notLocalVideo_3日志结束
                    return new PolyvPlaySource(RESULT_NOT_LOCAL);
            }
        } else {
            switch (tranType) {
                case 2:
                    // Type 2 skips the local lookup and goes straight to the network check after
                    // the switch.
                    break;
                case 1: {
                    PolyvLoadResult polyvLoadResult = PolyvVideoUtil.loadLocalVideo(vid, bitRate.getNum(), speedType);
                    if (PolyvLoadResult.STATUS_CORRECT == polyvLoadResult.getStatus()) {
                        return new PolyvPlaySource(
                                RESULT_LOCAL,
                                bitRate,
                                polyvLoadResult.getPath()
                        );
                    } else if (PolyvLoadResult.STATUS_FILE_NOT_FOUND == polyvLoadResult.getStatus()) {
                        if (!PolyvSDKUtil.isOpenNetwork(context)) {
                            return new PolyvPlaySource(RESULT_NO_NETWORK);
                        } else {
                            return new PolyvPlaySource(RESULT_ONLINE);
                        }
                    } else if (PolyvLoadResult.STATUS_ERROR == polyvLoadResult.getStatus()) {
                        // A broken local file in type 1 goes online without checking network
                        // state, unlike the not-found case above.
                        return new PolyvPlaySource(RESULT_ONLINE);
                    }
                    // 其他状态继续按类型3处理
                }
                // Reached by type 3, and by type 1 falling through with a status other than the
                // three known codes; that fall-through runs loadLocalVideo again without the type
                // 3 permission check.
                case 3:
                    PolyvLoadResult polyvLoadResult = PolyvVideoUtil.loadLocalVideo(vid, bitRate.getNum(), speedType);
                    if (PolyvLoadResult.STATUS_CORRECT == polyvLoadResult.getStatus()) {
                        return new PolyvPlaySource(
                                RESULT_LOCAL,
                                bitRate,
                                polyvLoadResult.getPath()
                        );
                    } else if (PolyvLoadResult.STATUS_FILE_NOT_FOUND == polyvLoadResult.getStatus()) {
                        //发送notLocalVideo_3日志开始
                        PolyvELogStore polyvELogStore = new PolyvELogStore();
                        polyvELogStore.sendLog(PolyvELogStore.generateLogMsg(vid, bitRate.getNum(), "notLocalVideo_3"));
                        //发送notLocalVideo_3日志结束
                        return new PolyvPlaySource(RESULT_NOT_LOCAL);
                    } else if (PolyvLoadResult.STATUS_ERROR == polyvLoadResult.getStatus()) {
                        //开始准备错误日志
                        PolyvELogStore polyvELogStore = new PolyvELogStore();
                        polyvELogStore.sendLog(PolyvELogStore.generateLogMsg(vid, bitRate.getNum(), "loadLocalVideoError_" + polyvLoadResult.getErrorCode()));
                        //记录本地文件错误日志结束
                        return new PolyvPlaySource(RESULT_LOCAL_ERROR);
                    }
                    // A status matching none of the three known codes continues to the network
                    // check below.
                    break;
                default:
                    // Any tranType other than 1, 2 or 3 returns RESULT_ONLINE with no network
                    // check.
                    return new PolyvPlaySource(RESULT_ONLINE);
            }
            //网络在线, 使用在线播放
            if (!PolyvSDKUtil.isOpenNetwork(context)) {
                return new PolyvPlaySource(RESULT_NO_NETWORK);
            } else {
                return new PolyvPlaySource(RESULT_ONLINE);
            }
        }
        // Reached only for ziDong with a tranType other than 1, 2 or 3, because every other path
        // above returns earlier.
        return new PolyvPlaySource(RESULT_ONLINE);
    }

    /**
     * 给音频播放适配源
     */
    public static int adjustForSpeedType(@ResultCode int result, String speedType) {
        // The literal sits on the left, so a null speedType returns the result unchanged instead
        // of throwing.
        if ("video".equals(speedType)) {
            return result;
        } else if ("audio".equals(speedType)) {
            // For audio only the two local-failure codes change: RESULT_NOT_LOCAL 3 becomes 7 and
            // RESULT_LOCAL_ERROR 4 becomes 8, while RESULT_ONLINE 1, for example, comes back as 1.
            switch (result) {
                case RESULT_NOT_LOCAL:
                    return RESULT_AUDIO_NOT_LOCAL;
                case RESULT_LOCAL_ERROR:
                    return RESULT_AUDIO_LOCAL_ERROR;
            }
        }
        return result;
    }

    @ResultCode
    int getResult() {
        return result;
    }

    /**
     * 根据音视频类型来获取源
     */
    @ResultCode
    int getResultForType(String speedType) {
        // Remaps a copy of the stored code, so getResult still returns the original value.
        return adjustForSpeedType(result, speedType);
    }


    PolyvBitRate getBitRate() {
        return bitRate;
    }

    /**
     * For local results this holds the file path from PolyvLoadResult rather than a network
     * address; it is empty otherwise.
     */
    String getUrl() {
        return url;
    }
}
