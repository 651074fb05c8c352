// Stand-in for the video SDK's PolyvBitRate (the served 2.15.2 class fails bytecode verification on a JVM): the bit rates a video is encoded in, numbered from 1, and the automatic choice.
package com.easefun.polyvsdk;

import java.util.ArrayList;
import java.util.List;

public enum PolyvBitRate {
    ziDong(0, "自动"),
    liuChang(1, "流畅"),
    gaoQing(2, "高清"),
    chaoQing(3, "超清");

    private final int num;
    private final String name;

    PolyvBitRate(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    /** The bit rate numbered num, or null for an unknown number. */
    public static PolyvBitRate getBitRate(int num) {
        for (PolyvBitRate bitRate : values()) {
            if (bitRate.num == num) {
                return bitRate;
            }
        }
        return null;
    }

    public static PolyvBitRate getBitRate(int num, PolyvBitRate fallback) {
        PolyvBitRate bitRate = getBitRate(num);
        return bitRate == null ? fallback : bitRate;
    }

    public static PolyvBitRate getMinBitRate() {
        return liuChang;
    }

    public static PolyvBitRate getMaxBitRate() {
        return chaoQing;
    }

    /** The real bit rates, highest first. */
    public static List<PolyvBitRate> getDescBitRateList() {
        List<PolyvBitRate> list = new ArrayList<>();
        for (int i = getMaxBitRate().num; i >= getMinBitRate().num; i--) {
            list.add(getBitRate(i));
        }
        return list;
    }
}
