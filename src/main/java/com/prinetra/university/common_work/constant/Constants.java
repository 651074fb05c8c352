package com.prinetra.university.common_work.constant;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Values shared across the app's screens.
 */
public class Constants {

    /** The preference key under which the start-up configuration from the server is kept. */
    public static final String STARTUP_CONFIG_KEY = "startup_config";

    /** The start-up configuration last received from the server. */
    public static String startupConfig = "";

    /** Where a list of universities or majors was opened from. */
    public enum OriginType {
        ORIGIN_FORM, ORIGIN_RANK, ORIGIN_SCORE
    }

    /** The image host's prefix, as the server's home data last gave it (kept under imgUrlKey). */
    public static String imgUrl = "";
    public static final String imgUrlKey = "img_url";

    /** The IM server the server's home data names. */
    public static String zjIp;
    public static String zjPort;

    /** The signed-in user's IM kit and core (null when no IM session is open; dropped on logout). */
    public static YWIMKit imKit;
    public static YWIMCore imCore;

    /** Set by the update check when the server offers a newer version. */
    public static boolean hasNewVersion;
    public static String newVersionCode;

    /** The VIP level and type that the server last reported for the user (cleared on logout). */
    public static String vipLevel;
    public static String vipType;

    /** The enrolment type and special flag of the university on show, from its detail data. */
    public static String CUR_TYPE = "";
    public static String CUR_SPECIAL = "";

    /** What a code that the server left out shows (and sends) as. */
    public static final String EMPTY_PLACEHOLDER = "";
    public static final String GZGZ_PLAN_TYPE = "";

    public static final DisplayImageOptions IMG_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** Arts/science: id, name. */
    public static final String[][] WL_OPTIONS = {{"1", "文科"}, {"2", "理科"}};

    /** The subjects of a new-gaokao grade: field id, name. */
    public static final String[][] XGK_SUBJECTS = {{"wuli", "物理"}, {"ls", "历史"}, {"hx", "化学"},
            {"sw", "生物"}, {"zz", "政治"}, {"dl", "地理"}, {"js", "技术"}};

    /** Filter choices (id, name). The first item stands for "any" and excludes the others. */
    public static final String[][] PROVINCES = {{"", "不限"}, {"江苏", "江苏"}, {"河南", "河南"}, {"浙江", "浙江"},
            {"上海", "上海"}};
    public static final String[][] SCHOOL_TYPES = {{"", "全部"}, {"985", "985"}, {"211", "211"}};
    public static final String[][] SCHOOL_NATURES = {{"", "不限"}, {"综合", "综合"}, {"理工", "理工"}, {"师范", "师范"}};
    public static final String[][] BATCHES = {{"", "不限"}, {"本科批", "本科批"}, {"本科一批", "本科一批"},
            {"本科二批", "本科二批"}, {"专科批", "专科批"}, {"普通类一段", "普通类一段"}, {"本科普通批", "本科普通批"}};

    /** The profile's subject parameters: the name sent, the subject id whose choice it carries ("1"/"0"). */
    public static final String[][] PROFILE_PARAM_KEYS = {{"wuli", "wuli"}, {"ls", "ls"}, {"hx", "hx"},
            {"sw", "sw"}, {"zz", "zz"}, {"dl", "dl"}, {"js", "js"}};

    /** The WeChat app id that payments are made under (the build's). */
    public static String getWechatAppId() {
        return com.prinetra.university.component_user.BuildConfig.WX_APP_ID;
    }

    /** Exam regions (kq code, name). */
    public static final String[][] areaArray = {{"11", "江苏"}, {"15", "河南"}, {"12", "浙江"}, {"13", "上海"}};

    /** Admission years (id, name), the latest first; the server's configuration gives the years in use. */
    public static final String[][] YEAR_OPTIONS = {{"2023", "2023"}, {"2022", "2022"}};
}
