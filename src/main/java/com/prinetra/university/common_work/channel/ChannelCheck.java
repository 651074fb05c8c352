package com.prinetra.university.common_work.channel;

import com.prinetra.university.AppConfig;

/**
 * Which channel (build flavour) the app was built for, from {@link AppConfig#FLAVOR}.
 */
public final class ChannelCheck {

    private ChannelCheck() {
    }

    private static boolean is(String flavor) {
        return flavor.equals(AppConfig.FLAVOR);
    }

    public static boolean isMjBaokao() {
        return is("mj_baokao");
    }

    public static boolean isMjStudent() {
        return is("mj_student");
    }

    /** The carrier partner's channel, with its own VIP scheme. */
    public static boolean isCucc() {
        return is("cucc");
    }

    public static boolean isGk() {
        return is("gk");
    }

    public static boolean isBkdx() {
        return is("bkdx");
    }

    /** The consult channel, where the third tab opens the experts. */
    public static boolean isExpert() {
        return is("expert");
    }

    public static boolean isLightTheme() {
        return isMjStudent();
    }

    /** The partner's channel has neither the classmates' board nor the super VIP. */
    public static boolean hideInteractAndSuperVip() {
        return isCucc();
    }
}
