/*
 * Holds the absolute HTTP endpoint addresses the app calls, plus one request timeout, as public
 * static fields that callers read directly by name. Nearly all of them are string literals fixed
 * when the code is compiled. A small group of payment addresses is built instead, once, when the
 * class is first initialized. A static block picks a path by asking ChannelCheck which channel
 * applies, then joins it with the host and an action name. Reading a literal constant does not
 * initialize the class. The first read of PAY_PATH, of a non-final field or of one of the seven
 * built payment fields runs the static block, and with it ChannelCheck.
 */
package com.prinetra.university.common_work.constant;

import com.prinetra.university.common_work.channel.ChannelCheck;

/**
 * Every member is static, so the class is used only through its name and holds no instance state.
 * The implicit public constructor makes objects that carry nothing.
 */
public class ApiUrlConstants {
    /**
     * Endpoints under the bkdx_stapi path. Each constant repeats the full scheme, host and path,
     * so moving the service means editing every literal here rather than one shared prefix. As
     * static final String literals these are constant variables under the Java language rules.
     * Their values are taken into reading classes when those classes are compiled, so a changed
     * value reaches callers only after they are compiled again.
     */
    public static final String GET_ATTRIBUTE_URL = "http://www.app-host.example/yd/bkdx_stapi/getShuxing";
    public static final String GET_KNOWLEDGE_URL = "http://www.app-host.example/yd/bkdx_stapi/getKnowledge";
    public static final String GET_REALTIME_URL = "http://www.app-host.example/yd/bkdx_stapi/getRealtimu";
    public static final String GET_VIDEO_ZSD_URL = "http://www.app-host.example/yd/bkdx_stapi/getVideozsd";
    public static final String LX_COLLECT_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/lx_sc_list";
    public static final String LX_COLLECT_CANCEL_URL = "http://www.app-host.example/yd/bkdx_stapi/lxsc_cancel";
    public static final String LX_VIEW_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/lx_view_list";

    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at run time, and
     * later readers see the new address. It is not a constant variable either, so each read goes
     * through the field and initializes this class if that has not yet happened. It uses the
     * bkdx_pcapi base rather than bkdx_stapi.
     */
    public static String GET_MY_WRONG_LIST_URL = "http://www.app-host.example/yd/bkdx_pcapi/getMyWrongList";
    /**
     * Also non-final and under bkdx_pcapi. Reassigning GET_MY_WRONG_LIST_URL does not change this
     * field; each must be set on its own.
     */
    public static String LX_WRONG_CANCEL_URL = "http://www.app-host.example/yd/bkdx_pcapi/lxwrong_cancel";

    public static final String GET_VIDEO_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/getVideoList";

    /**
     * The video collect, cancel and status addresses are separate from the TOPIC_ and LX_ collect
     * constants. The content kind is chosen by which constant a caller reads, not by any parameter
     * held here.
     */
    public static final String ADD_COLLECT_URL = "http://www.app-host.example/yd/bkdx_stapi/addsc";
    public static final String VIDEO_CANCEL_URL = "http://www.app-host.example/yd/bkdx_stapi/video_cancel";
    public static final String VIDEO_IS_COLLECT_URL = "http://www.app-host.example/yd/bkdx_stapi/video_is_sc";
    public static final String ADD_VIEW_NUM_URL = "http://www.app-host.example/yd/bkdx_stapi/add_view_num";
    public static final String ADD_VIDEO_VIEW_URL = "http://www.app-host.example/yd/bkdx_stapi/add_video_view";
    public static final String ADD_COMMENT_URL = "http://www.app-host.example/yd/bkdx_stapi/add_pinglun";
    public static final String DELETE_VIDEO_COMMENT_URL = "http://www.app-host.example/yd/bkdx_stapi/delete_video_pl";
    public static final String ADD_REPLY_COMMENT_URL = "http://www.app-host.example/yd/bkdx_stapi/add_reply_pinglun";
    public static final String GET_FIRST_COMMENT_URL = "http://www.app-host.example/yd/bkdx_stapi/get_first_pl";
    public static final String GET_SECOND_COMMENT_URL = "http://www.app-host.example/yd/bkdx_stapi/get_second_lp";
    public static final String VIDEO_COLLECT_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/video_sc_list";
    public static final String VIDEO_VIEW_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/video_view_list";
    /**
     * Non-final like GET_MY_WRONG_LIST_URL, so it can be replaced at run time. Its neighbour
     * GET_REAL_URL is final and fixed when callers are compiled.
     */
    public static String GET_VIDEO_URL = "http://www.app-host.example/yd/bkdx_stapi/getVideo_url";
    public static final String GET_REAL_URL = "http://www.app-host.example/yd/bkdx_stapi/getReal_url";
    public static final String ADD_TOPIC_COLLECT_URL = "http://www.app-host.example/yd/bkdx_stapi/addztsc";
    public static final String TOPIC_COLLECT_CANCEL_URL = "http://www.app-host.example/yd/bkdx_stapi/ztsc_cancel";
    /**
     * The action names issc, sc and qxsc recur under bkdx_v4gzgz here, under v3wode, and later
     * under bkdx_v4xgk. Only the path segment before the action tells them apart, so copy that
     * segment exactly when adding a similar constant.
     */
    public static final String IS_COLLECT_GZGZ_URL = "http://www.app-host.example/yd/bkdx_v4gzgz/issc";
    public static final String COLLECT_WODE_URL = "http://www.app-host.example/yd/v3wode/sc";
    public static final String COLLECT_GZGZ_URL = "http://www.app-host.example/yd/bkdx_v4gzgz/sc";
    public static final String CANCEL_COLLECT_WODE_URL = "http://www.app-host.example/yd/v3wode/qxsc";
    public static final String CANCEL_COLLECT_GZGZ_URL = "http://www.app-host.example/yd/bkdx_v4gzgz/qxsc";
    public static final String SHOW_TYPE_GZGZ_URL = "http://www.app-host.example/yd/bkdx_v4gzgz/showType";
    /**
     * Path segments mix letter case: Bkdx_v4notice here, Bkdx_V4college and Yd elsewhere. URL
     * paths are case-sensitive under the URI standard, so each literal must keep its letters
     * exactly as written.
     */
    public static final String GET_NOTICE_URL = "http://www.app-host.example/yd/Bkdx_v4notice/getNotice";

    /**
     * College addresses appear under both Bkdx_v4college and Bkdx_V4college, which differ only in
     * the case of one letter. They stay as two distinct bases.
     */
    public static final String GUIDE_EXIST_URL = "http://www.app-host.example/yd/Bkdx_v4college/guideExist";
    public static final String GET_GUIDE_URL = "http://www.app-host.example/yd/Bkdx_v4college/getGuide";
    public static final String XGK_SH_TB_COLLEGE_SEARCH_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/tbcolleageSearch";
    public static final String XGK_TIANBAO_SEARCH_URL = "http://www.app-host.example/yd/bkdx_v4xgk/tianBaoSearch";
    public static final String COLLEGE_JSCS_URL =  "http://www.app-host.example/yd/Bkdx_V4college/jscs";
    public static final String COLLEGE_LQGL_URL = "http://www.app-host.example/yd/Bkdx_V4college/lqgl";
    public static final String PAIMING_LQGL_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/pm_lqgl";
    public static final String COLLEGE_YXF_LIST_URL="http://www.app-host.example/yd/Bkdx_V4college/yxfList";
    /**
     * The V1 variant is its own address, not an option of COLLEGE_YXF_LIST_URL; a caller selects
     * it by reading this constant.
     */
    public static final String COLLEGE_YXF_LIST_V1_URL ="http://www.app-host.example/yd/Bkdx_V4college/yxfListV1";
    public static final String COLLEGE_TJ_URL = "http://www.app-host.example/yd/Bkdx_V4college/tjcoll";
    /**
     * Same action idea as COLLEGE_TJ_URL but under Bkdx_V4paiming with a pm_ prefix, matching
     * PAIMING_LQGL_URL above.
     */
    public static final String PAIMING_TJ_COLLEGE_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/pm_tjcoll";
    public static final String IS_ZS_URL = "http://www.app-host.example/yd/v3college/iszs";
    public static final String KAOFEN_PIPEI_URL = "http://www.app-host.example/yd/Bkdx_V4kaofen/pipei";
    public static final String NEW_GRADE_URL = "http://www.app-host.example/yd/bkdx_v4wode/newgrade";
    /**
     * GradeRedirect keeps its capitalised action name, while the set and get grade addresses below
     * use the v3wode base instead of bkdx_v4wode.
     */
    public static final String GRADE_REDIRECT_URL = "http://www.app-host.example/yd/bkdx_v4wode/GradeRedirect";
    public static final String SET_GRADE_URL = "http://www.app-host.example/yd/v3wode/setcj";
    public static final String GET_GRADE_URL = "http://www.app-host.example/yd/v3wode/getgrade";
    public static final String KAOFEN_TJ_BATCH_URL = "http://www.app-host.example/yd/v3kaofen/tjbatch";
    public static final String KAOFEN_TISHI_URL = "http://www.app-host.example/yd/v3kaofen/tishi";
    public static final String TOPIC_COLLECT_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/zt_sc_list";
    public static final String ADD_TOPIC_VIEW_URL = "http://www.app-host.example/yd/bkdx_stapi/add_zt_view";
    public static final String TOPIC_VIEW_LIST_URL = "http://www.app-host.example/yd/bkdx_stapi/zt_view_list";
    public static final String ZHUANJIA_GAIKQ_URL = "http://www.app-host.example/yd/Bkdx_V4zhuanjia/gaikq";
    // 招生批次信息
    public static final String KAOFEN_PICI_V1_URL ="http://www.app-host.example/yd/v3kaofen/piciV1";
    // 留言列表
    public static final String WENDA_LY_LIST_URL = "http://www.app-host.example/yd/Bkdx_V4wenda/lylist";
    // 留言详情
    public static final String WENDA_LY_DETAIL_URL = "http://www.app-host.example/yd/Bkdx_V4wenda/lydetail";
    // 提交留言
    public static final String WENDA_SUBMIT_LY_URL = "http://www.app-host.example/yd/Bkdx_V4wenda/submitly";
    /**
     * These two addresses share the Bkdx_V4wenda base with the message list, detail and submit
     * constants just above.
     */
    public static final String WENDA_MHSS_URL = "http://www.app-host.example/yd/Bkdx_V4wenda/mhss";
    public static final String WENDA_FIRST_MSG_URL = "http://www.app-host.example/yd/Bkdx_V4wenda/firstMsg";
    // 大学年份
    public static final String COLLEGE_GET_YEAR_URL = "http://www.app-host.example/yd/Bkdx_V4college/getyear";
    // 高职高专类别
    public static final String GZGZ_GET_TYPE_URL = "http://www.app-host.example/yd/Bkdx_v4gzgz/gettype";
    // 大学类别列表
    public static final String COLLEGE_GET_TYPE_URL = "http://www.app-host.example/Yd/Bkdx_V4college/getType";
    // 大学直接搜索
    public static final String COLLEGE_SEARCH_NEW_URL = "http://www.app-host.example/yd/v3college/searchnew";
    // 高职高专搜索
    public static final String GZGZ_SEARCH_URL = "http://www.app-host.example/yd/Bkdx_v4gzgz/search";
    // 大学关键词搜索
    public static final String COLLEGE_GJZ_URL = "http://www.app-host.example/yd/v3college/gjz";
    // 高职高专关键词搜索
    public static final String GZGZ_KEYWORD_URL = "http://www.app-host.example/Yd/Bkdx_v4gzgz/keyword";
    // 大学院校分
    public static final String COLLEGE_YXF_NEW_URL = "http://www.app-host.example/Yd/Bkdx_V4college/yxfNew";
    // 高职高专院校分
    public static final String GZGZ_YX_SCORE_URL = "http://www.app-host.example/Yd/Bkdx_v4gzgz/yxScore";
    // 大学专业分
    public static final String COLLEGE_ZYF_URL = "http://www.app-host.example/yd/Bkdx_V4college/zyf";
    // 大学专业分详情
    public static final String COLLEGE_ZYF_DETAIL_URL = "http://www.app-host.example/yd/v3college/zyfxq";
    // 大学招生计划
    public static final String COLLEGE_PLAN_URL = "http://www.app-host.example/Yd/Bkdx_V4college/plan";
    // 高职高专批次
    public static final String GZGZ_GET_PICI_URL = "http://www.app-host.example/Yd/Bkdx_v4gzgz/getPici";
    // 高职高专招生计划
    public static final String GZGZ_PLAN_NEW_URL = "http://www.app-host.example/Yd/Bkdx_v4gzgz/plan_new";
    // 高职高专获取学院信息
    public static final String GZGZ_GET_INFO_URL = "http://www.app-host.example/Yd/Bkdx_v4gzgz/getinfo";
    // 是否关注
    public static final String WODE_IS_GZ_URL = "http://www.app-host.example/yd/v3wode/isgz";

    /**
     * The value is in milliseconds, so 15000 ms divided by 1000 gives 15 seconds. As an int
     * constant variable, it is taken into reading classes at compile time like the string
     * literals.
     */
    public static final int TIMEOUT_MS = 15000;//超时时间

    /**
     * Under v3tianbaonew. The later TIANBAO_ constants from showinfo to addmaj share this base, so
     * all of them must change together if that path moves; TIANBAO_SEARCH_URL is the exception and
     * uses Bkdx_V4tianbao.
     */
    public static final String TIANBAO_XG_MAJOR_URL = "http://www.app-host.example/yd/v3tianbaonew/xgmaj";
    // 填报信息
    public static final String TIANBAO_SHOW_INFO_URL = "http://www.app-host.example/yd/v3tianbaonew/showinfo";
    // 判断院校
    public static final String TIANBAO_JUDGE_COLLEGE_URL = "http://www.app-host.example/yd/v3tianbaonew/judgecoll";
    public static final String TIANBAO_CREATE_ZY_URL ="http://www.app-host.example/yd/v3tianbaonew/createzy";
    public static final String TIANBAO_JSTJ_PICI_URL = "http://www.app-host.example/yd/v3tianbaonew/jstjpici";
    /**
     * zychange, zylist and zydetail appear here under the wode bases and again under
     * Bkdx_V4xgkshanghai and bkdx_v4xgk. The name prefix WODE_, XGK_SH_ or XGK_ shows which base
     * each constant uses.
     */
    public static final String WODE_ZY_CHANGE_URL = "http://www.app-host.example/yd/v3wode/zychange";
    public static final String WODE_ZY_LIST_URL = "http://www.app-host.example/yd/v3wode/zylist";
    /**
     * The detail address uses bkdx_v4wode, while the change and list addresses above use v3wode,
     * so these three do not share one base.
     */
    public static final String WODE_ZY_DETAIL_URL = "http://www.app-host.example/yd/bkdx_v4wode/zydetail";

    /**
     * Under Bkdx_V4xgkshanghai, each action with its own literal. The same base is used by
     * XGK_SH_TB_COLLEGE_SEARCH_URL near the top of the class.
     */
    public static final String XGK_SH_GET_STRUCT_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/getstruct";
    public static final String XGK_SH_SHOW_INFO_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/showinfo";
    public static final String XGK_SH_REMOVE_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/remove";
    // 删除填报
    public static final String XGK_SH_DEL_TB_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/deltb";
    // 填报搜索专业
    public static final String XGK_SH_TB_MAJOR_SEARCH_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/tbMajorSearch";
    // 填报添加专业
    public static final String XGK_SH_ADD_MAJOR_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/addMajor";
    public static final String XGK_SH_TJ_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/tj";
    // 新增院校
    public static final String XGK_SH_ADD_COLLEGE_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/addCollege";
    // 修改院校
    public static final String XGK_SH_XG_COLLEGE_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/xgCollege";
    public static final String XGK_SH_ADD_ZY_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/addzy";
    public static final String XGK_SH_ZY_CHANGE_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/zychange";
    public static final String XGK_SH_ZY_LIST_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/zylist";
    public static final String XGK_SH_ZY_DETAIL_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/zydetail";
    // 修改专业
    public static final String XGK_SH_XG_MAJOR_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/xgMajor";
    /**
     * bkdx_v4xgk addresses whose names end in ZJ or Temp. They are separate from the
     * Bkdx_V4xgkshanghai addresses even where the action names look alike.
     */
    public static final String XGK_TIANBAO_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/tianBaoZJ";
    public static final String XGK_TIANBAO_MAJOR_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/tianBaoMajorZJ";
    public static final String XGK_TIANBAO_MAJOR_TEMP_URL = "http://www.app-host.example/yd/bkdx_v4xgk/TianBaoMajorTemp";
    // 获取所有的专业
    public static final String XGK_GET_ALL_MAJOR_URL = "http://www.app-host.example/yd/bkdx_v4xgk/getAllMajor";
    // 按分数匹配
    public static final String XGK_MATCH_SCORE_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/matchByScoreZJ";
    // 按分数匹配结果
    public static final String XGK_MATCH_RESULT_SCORE_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/matchResultByScoreZJ";
    // 按排名匹配
    public static final String XGK_MATCH_PM_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/matchByPmZJ";
    // 按排名匹配结果
    public static final String XGK_MATCH_RESULT_PM_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/matchResultByPmZJ";
    // 按分数匹配
    public static final String XGK_SH_MATCH_SCORE_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/matchByScore";
    // 按排名匹配
    public static final String XGK_SH_MATCH_PM_URL = "http://www.app-host.example/yd/Bkdx_V4xgkshanghai/matchByPm";
    // 搜索
    public static final String TIANBAO_SEARCH_URL = "http://www.app-host.example/yd/Bkdx_V4tianbao/search";
    /**
     * V1 and V2 of newranking are two separate addresses; neither replaces the other here.
     */
    public static final String PAIMING_NEW_RANKING_V1_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/newrankingV1";
    public static final String PAIMING_NEW_RANKING_V2_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/newrankingV2";
    public static final String PAIMING_MATCH_PM_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/matchpm";
    // 设置排名
    public static final String PAIMING_SET_PM_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/setpm";
    // 排名信息
    public static final String PAIMING_GET_RANKING_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/getranking";
    // 推荐批次
    public static final String PAIMING_ADVICE_BATCH_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/advicebatch";
    // 最高分
    public static final String PAIMING_HIGH_SCORE_URL = "http://www.app-host.example/yd/Bkdx_V4paiming/highscore";
    // 自己填报首页
    public static final String TIANBAO_HOME_SELF_URL = "http://www.app-host.example/yd/v3tianbaonew/homeself";
    /**
     * More v3tianbaonew addresses in the same base as the TIANBAO_ group above.
     */
    public static final String TIANBAO_GET_STRUCT_URL = "http://www.app-host.example/yd/v3tianbaonew/getstruct";
    public static final String TIANBAO_JSYX_URL = "http://www.app-host.example/yd/v3tianbaonew/jsyx";
    public static final String TIANBAO_JSZY_URL ="http://www.app-host.example/yd/v3tianbaonew/jszy";
    // 匹配专业
    public static final String TIANBAO_MATCH_MAJOR_URL = "http://www.app-host.example/yd/v3tianbaonew/matchmajor";
    // 添加志愿
    public static final String TIANBAO_ADD_URL = "http://www.app-host.example/yd/v3tianbaonew/add";
    // 替换填报
    public static final String TIANBAO_REPLACE_TB_URL = "http://www.app-host.example/yd/v3tianbaonew/replacetb";
    // 删除专业
    public static final String TIANBAO_REMOVE_URL = "http://www.app-host.example/yd/v3tianbaonew/remove";
    /**
     * getaddmaj here and addmaj below are different actions under the same base.
     */
    public static final String TIANBAO_GET_ADD_MAJ_URL = "http://www.app-host.example/yd/v3tianbaonew/getaddmaj";
    // 获取专业
    public static final String TIANBAO_GET_MAJOR_URL = "http://www.app-host.example/yd/v3tianbaonew/getmajor";
    // 删除填报志愿
    public static final String TIANBAO_DEL_TB_URL = "http://www.app-host.example/yd/v3tianbaonew/deltb";
    // 新增专业
    public static final String TIANBAO_ADD_MAJ_URL = "http://www.app-host.example/yd/v3tianbaonew/addmaj";

    // 登录
    public static final String LOGIN_URL = "http://www.app-host.example/passport/denglu/do_app_new";
    // 更新个人信息
    public static final String WODE_SET_INFO_V1_URL = "http://www.app-host.example/yd/Bkdx_V4wode/setinfoV1";
    // 更新个人信息
    public static final String WODE_SET_INFO_V2_URL ="http://www.app-host.example/yd/Bkdx_V4wode/setinfoV2";
    // 我的资料
    public static final String WODE_WDZL_URL = "http://www.app-host.example/yd/Bkdx_V4wode/wdzl";
    // 签到
    public static final String WODE_QIANDAO_URL = "http://www.app-host.example/yd/Bkdx_V4wode/qiandao";
    /**
     * This profile group mixes the Bkdx_V4wode and v3wode bases. Read the base from each literal,
     * not from its place in the file.
     */
    public static final String WODE_H_GRADE_URL ="http://www.app-host.example/yd/Bkdx_V4wode/hGrade";
    public static final String WODE_XB_URL = "http://www.app-host.example/yd/v3wode/xb";
    // 修改用户头像
    public static final String WODE_XGTX_URL ="http://www.app-host.example/yd/v3wode/xgtx";
    // 修改昵称
    public static final String WODE_XNC_URL = "http://www.app-host.example/yd/v3wode/xnc";
    // 检查唯一性
    public static final String USER_NOT_ONE_URL ="http://www.app-host.example/yd/v3user/notone";
    // 修改所在位置
    public static final String WODE_XG_LOCATION_URL = "http://www.app-host.example/yd/v3wode/xglocation";
    /**
     * v3wode again; MESSAGE_SL_URL just below uses a separate v3message base.
     */
    public static final String WODE_GET_BY_URL = "http://www.app-host.example/yd/v3wode/getby";
    public static final String MESSAGE_SL_URL ="http://www.app-host.example/yd/v3message/sl";
    /**
     * newgradeV2 sits under bkdx_v4wode like NEW_GRADE_URL, so both grade versions remain
     * available as separate constants.
     */
    public static final String WODE_NEW_GRADE_V2_URL ="http://www.app-host.example/yd/bkdx_v4wode/newgradeV2";
    // 反馈
    public static final String SETUP_FK_URL = "http://www.app-host.example/yd/v3setup/fk";
    // 评价
    public static final String SETUP_PJ_URL = "http://www.app-host.example/yd/v3setup/pj";
    // 基本信息
    public static final String BASE_GET_URL = "http://www.app-host.example/yd/Bkdx_Base/getBase";
    // 我的专家
    public static final String ZHUANJIA_GET_MY_URL ="http://www.app-host.example/Yd/Bkdx_v4zhuanjia/getMyZj";
    // 挑选专家
    public static final String ZHUANJIA_PICK_URL  = "http://www.app-host.example/Yd/bkdx_v4zhuanjia/pickZj";
    // 问题
    public static final String WENDA_WT_URL = "http://www.app-host.example/yd/v3wenda/wt";
    // 专家显示
    public static final String ZHUANJIA_SHOW_URL = "http://www.app-host.example/yd/v3zhuanjia/show";
    // 专家服务协议
    public static final String WODE_SERVICE_NOTE_URL = "http://www.app-host.example/yd/Bkdx_V4wode/serviceNote";
    /**
     * Shares Bkdx_V4wode with WODE_SERVICE_NOTE_URL above.
     */
    public static final String WODE_VIP_QUESTION_URL = "http://www.app-host.example/yd/Bkdx_V4wode/vipQuestion";
    // 成功案例
    public static final String CASE_LIST_URL = "http://www.app-host.example/yd/Bkdx_V4case/list";
    // 成功案例详情
    public static final String CASE_DETAIL_URL ="http://www.app-host.example/yd/Bkdx_V4case/detail";
    // 金额列表
    public static final String PAY_PRICE_LIST_URL = "http://www.app-host.example/yd/Bkdx_V4pay/priceList";
    // VIP 激活
    public static final String VIP_ACTIVATE_URL = "http://www.app-host.example/yd/v3vip/jihuo";
    /**
     * bkdx_v4xgk addresses. XGK_SAVE_TIANBAO_URL and XGK_TIANBAO_SAVE_URL point to two distinct
     * actions, saveTianBao and tianBaoSave, whose names differ only in word order. The constant a
     * caller reads decides which action is requested.
     */
    public static final String XGK_ADD_MAJOR_URL = "http://www.app-host.example/yd/bkdx_v4xgk/addMajor";
    public static final String XGK_DEL_MAJOR_URL = "http://www.app-host.example/yd/bkdx_v4xgk/delMajor";
    public static final String XGK_SAVE_TIANBAO_URL = "http://www.app-host.example/yd/bkdx_v4xgk/saveTianBao";
    public static final String XGK_TIANBAO_SAVE_URL = "http://www.app-host.example/yd/bkdx_v4xgk/tianBaoSave";
    public static final String XGK_ZY_LIST_URL = "http://www.app-host.example/yd/bkdx_v4xgk/zylist";
    // 每日积分
    public static final String JIFEN_DAILY_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/daily";
    // 新手任务
    public static final String JIFEN_NEW_PEOPLE_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/newPeople";
    /**
     * Four count addresses under Bkdx_V4jifen, each its own literal, all sharing the base of the
     * daily and new-user constants above.
     */
    public static final String JIFEN_THIRTY_COUNT_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/thirtyCount";
    public static final String JIFEN_LIKE_COUNT_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/likeCount";
    public static final String JIFEN_FIVE_COUNT_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/fiveCount";
    public static final String JIFEN_TEN_COUNT_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/tenCount";
    // 积分首页
    public static final String JIFEN_SHOW_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/show";
    // 积分记录
    public static final String JIFEN_RECORDS_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/records";
    // 积分兑换
    public static final String JIFEN_EXCHANGE_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/exchange";
    // 积分兑换优惠券
    public static final String JIFEN_EXCHANGE_COUPON_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/exchangeCoupon";
    // 我的优惠券
    public static final String JIFEN_MY_COUPON_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/myCoupon";
    // 优惠券列表
    public static final String JIFEN_YHQ_URL = "http://www.app-host.example/yd/Bkdx_V4jifen/yhq";
    // 支付信息
    public static final String PAY_INFO_URL = "http://www.app-host.example/yd/Bkdx_V4pay/payInfo";
    // 分享
    public static final String SHARE_FX_URL = "http://www.app-host.example/yd/Bkdx_V4share/fx";
    /**
     * fxtz shares the Bkdx_V4share base with SHARE_FX_URL.
     */
    public static final String SHARE_FXTZ_URL ="http://www.app-host.example/yd/Bkdx_V4share/fxtz";
    // 成绩标题
    public static final String WODE_CJ_TITLE_URL = "http://www.app-host.example/yd/Bkdx_V4wode/cjtitle";
    /**
     * Like LOGIN_URL, this sits under the passport path rather than yd. So do the SMS, password,
     * logout and captcha constants further down.
     */
    public static final String YD_LOGIN_URL = "http://www.app-host.example/passport/oauth/ydlogin_app";

    // 课程关注
    public static final String COURSE_CONCERN_URL = "http://www.app-host.example/onlinevideo/course/concern";
    // 课堂详情
    public static final String COURSE_CLASSROOM_DETAIL_URL = "http://www.app-host.example/onlinevideo/course/classroomdetail";
    // 观看记录
    public static final String COURSE_SEE_RECORD_URL = "http://www.app-host.example/onlinevideo/course/seerecord";

    /**
     * Addresses under onlinevideo/course. This base and onlinevideo/chat below form a path tree
     * apart from the yd addresses on the same host.
     */
    public static final String COURSE_CANCEL_ENSHRINE_URL = "http://www.app-host.example/onlinevideo/course/cancelenshrine";
    public static final String COURSE_ENSHRINE_URL = "http://www.app-host.example/onlinevideo/course/enshrine";
    public static final String COURSE_GET_LIST_URL = "http://www.app-host.example/onlinevideo/course/getCourseList";
    public static final String COURSE_MY_CONCERN_URL = "http://www.app-host.example/onlinevideo/course/myconcern";
    public static final String COURSE_GET_INTRO_URL = "http://www.app-host.example/onlinevideo/course/getintroduction";
    public static final String COURSE_SEE_URL = "http://www.app-host.example/onlinevideo/course/coursesee";
    public static final String COURSE_NO_SEE_URL = "http://www.app-host.example/onlinevideo/course/nocoursesee";
    /**
     * onlinevideo/chat addresses. The IM_ constants further down use yd/bkdx_im instead, so
     * actions named getCode, sendmsg and revokeMsg exist twice under different bases.
     */
    public static final String CHAT_SYNC_USER_URL = "http://www.app-host.example/onlinevideo/chat/syncUser";
    public static final String CHAT_GET_CODE_URL = "http://www.app-host.example/onlinevideo/chat/getCode";
    public static final String CHAT_JOIN_GROUP_URL = "http://www.app-host.example/onlinevideo/chat/joinGroup";
    public static final String CHAT_GET_GROUP_MSG_URL = "http://www.app-host.example/onlinevideo/chat/getGroupMsg";
    public static final String CHAT_GET_GROUP_MSG_ASC_URL = "http://www.app-host.example/onlinevideo/chat/getGroupMsgAsc";
    public static final String CHAT_FORBIDDEN_WORDS_URL = "http://www.app-host.example/onlinevideo/chat/forbiddenWords";
    public static final String CHAT_REVOKE_MSG_URL = "http://www.app-host.example/onlinevideo/chat/revokeMsg";
    /**
     * forbiddenWordsOnoff is a separate action from forbiddenWords; both are under
     * onlinevideo/chat.
     */
    public static final String CHAT_FORBIDDEN_WORDS_ONOFF_URL = "http://www.app-host.example/onlinevideo/chat/forbiddenWordsOnoff";
    public static final String CHAT_CLOSE_ZB_URL = "http://www.app-host.example/onlinevideo/chat/closezb";
    // 检查禁言
    public static final String CHAT_CHECK_FORBIDDEN_URL="http://www.app-host.example/onlinevideo/chat/checkforbidden";
    // 发送聊天信息接口
    public static final String CHAT_SEND_MSG_URL = "http://www.app-host.example/onlinevideo/chat/sendmsg";
    public static final String COURSE_ANSWER_STEP_URL = "http://www.app-host.example/onlinevideo/course/answerstep";
    public static final String CHAT_SPEAK_NOTIFY_URL = "http://www.app-host.example/onlinevideo/chat/speaknotify";
    public static final String COURSE_SIGN_UP_URL = "http://www.app-host.example/onlinevideo/course/signup";
    public static final String COURSE_GET_NEWS_URL = "http://www.app-host.example/onlinevideo/course/getnews";

    /**
     * The getShareurl action keeps its mixed case, as the path rule above requires.
     */
    public static final String COURSE_GET_SHARE_URL = "http://www.app-host.example/onlinevideo/course/getShareurl";
    // 体验版激活时间
    public static final String TIYAN_ACTIVATE_TIME_URL = "http://www.app-host.example/yd/Bkdx_V4tiyan/activateTime";
    /**
     * tyjihuo lives under Bkdx_V4tiyan, while VIP_ACTIVATE_URL uses jihuo under v3vip, a different
     * base.
     */
    public static final String TIYAN_ACTIVATE_URL = "http://www.app-host.example/yd/Bkdx_V4tiyan/tyjihuo";
    /**
     * These four payment addresses are fixed to the Bkdx_V4pay path. They do not follow the
     * channel choice made in the static block below.
     */
    public static final String PAY_VERIFY_URL = "http://www.app-host.example/yd/Bkdx_V4pay/verify";
    public static final String PAY_WJ_SET_ORDER_URL ="http://www.app-host.example/yd/Bkdx_V4pay/wjsetorder";
    public static final String PAY_CONTINUE_WJ_URL = "http://www.app-host.example/yd/Bkdx_V4pay/continueWj";
    public static final String PAY_TEST_URL = "http://www.app-host.example/yd/Bkdx_V4pay/test";
    /**
     * Both this and SMS_SEND_URL further down are under passport/duanxin, with different actions.
     */
    public static final String SMS_SEND_WJ_URL = "http://www.app-host.example/passport/duanxin/bkSendWj";
    /**
     * Uses Yd with a capital Y and Bkdx_v4xgk, unlike the lower-case yd/bkdx_v4xgk in other XGK_
     * constants; each literal is kept as written.
     */
    public static final String XGK_GET_PRO_URL = "http://www.app-host.example/Yd/Bkdx_v4xgk/getPro";

    // 大学库搜索
    public static final String XGK_GET_YEAR_URL = "http://www.app-host.example/Yd/Bkdx_v4xgk/getYear";
    /**
     * Same Yd/Bkdx_v4xgk base as XGK_GET_YEAR_URL above.
     */
    public static final String XGK_SEARCH_URL = "http://www.app-host.example/Yd/Bkdx_v4xgk/search";
    public static final String XGK_GET_SUBJECT_URL ="http://www.app-host.example/Yd/Bkdx_v4xgk/getSubject";
    public static final String XGK_GET_MAJOR_URL ="http://www.app-host.example/Yd/Bkdx_v4xgk/getMajor";

    // 大学库收藏
    public static final String XGK_IS_COLLECT_URL = "http://www.app-host.example/yd/bkdx_v4xgk/issc";
    /**
     * Pairs with XGK_IS_COLLECT_URL and XGK_CANCEL_COLLECT_URL under bkdx_v4xgk; the gzgz and wode
     * collect constants use other bases.
     */
    public static final String XGK_COLLECT_URL = "http://www.app-host.example/yd/bkdx_v4xgk/sc";
    public static final String XGK_CANCEL_COLLECT_URL = "http://www.app-host.example/yd/bkdx_v4xgk/qxsc";


    /**
     * Major score and plan addresses come in plain, Zj-suffixed and group variants under
     * bkdx_v4xgk, each its own address.
     */
    public static final String XGK_MAJOR_SCORE_ZJ_URL = "http://www.app-host.example/yd/bkdx_v4xgk/majorScoreZj";
    public static final String XGK_MAJOR_PLAN_ZJ_URL ="http://www.app-host.example/yd/bkdx_v4xgk/majorPlanZj";
    public static final String XGK_MAJOR_SCORE_GROUP_URL = "http://www.app-host.example/yd/bkdx_v4xgk/majorScoreGroup";
    public static final String XGK_MAJOR_SCORE_URL = "http://www.app-host.example/yd/bkdx_v4xgk/majorScore";
    public static final String XGK_MAJOR_PLAN_URL = "http://www.app-host.example/yd/bkdx_v4xgk/majorPlan";
    /**
     * More onlinevideo/course addresses, in the same base as the course group above.
     */
    public static final String COURSE_GET_BANNER_LIST_URL = "http://www.app-host.example/onlinevideo/course/getbannerlist";
    public static final String COURSE_GET_LIST_TJ_URL = "http://www.app-host.example/onlinevideo/course/getcourselist_tj";
    public static final String COURSE_GET_CLASSROOM_LIST_URL = "http://www.app-host.example/onlinevideo/course/getClassroomList";
    public static final String COURSE_ONE_TEACHER_CLASSROOM_URL = "http://www.app-host.example/onlinevideo/course/oneteacherclassroom";
    public static final String COURSE_MY_ENSHRINE_URL = "http://www.app-host.example/onlinevideo/course/myenshrine";
    public static final String COURSE_CANCEL_CONCERN_URL = "http://www.app-host.example/onlinevideo/course/cancelconcern";
    public static final String LOGOUT_URL ="http://www.app-host.example/passport/logout/ajax";
    /**
     * yd/bkdx_im addresses. These are separate from the onlinevideo/chat addresses even where the
     * action names match.
     */
    public static final String IM_GET_CODE_URL = "http://www.app-host.example/yd/bkdx_im/getCode";
    public static final String IM_SEND_MSG_URL = "http://www.app-host.example/yd/bkdx_im/sendmsg";
    /**
     * The only constant on a different host from the rest. A change to the main host does not
     * reach it, so it must be updated on its own.
     */
    public static final String FILE_UPLOAD_URL = "http://files.upload-host.example/Htfile/Process/formupload";
    public static final String IM_GET_URL = "http://www.app-host.example/yd/bkdx_im/geturl";
    public static final String IM_ADD_FRIEND_URL = "http://www.app-host.example/yd/bkdx_im/addfriend";
    public static final String IM_MESSAGE_LIST_URL = "http://www.app-host.example/yd/bkdx_im/messagelist";
    public static final String IM_REVOKE_MSG_URL = "http://www.app-host.example/yd/bkdx_im/revokeMsg";
    public static final String IM_IS_READ_URL ="http://www.app-host.example/yd/bkdx_im/is_read";
    public static final String IM_FRIEND_LIST_URL = "http://www.app-host.example/yd/bkdx_im/friendlist";
    public static final String SMS_SEND_URL = "http://www.app-host.example/passport/duanxin/bkSend";
    public static final String UPDATE_PWD_URL = "http://www.app-host.example/passport/updatepwd/do";
    public static final String CAPTCHA_CREATE_URL ="http://www.app-host.example/passport/tupian/createcode";
    /**
     * Three addresses under v3shouye, each its own action.
     */
    public static final String HOME_SHOW_URL = "http://www.app-host.example/yd/v3shouye/show";
    public static final String HOME_ALERT_INDEX_URL = "http://www.app-host.example/yd/v3shouye/alertIndex";
    public static final String HOME_ADD_CLICK_URL = "http://www.app-host.example/yd/v3shouye/addClick";

    /**
     * These use Yd/Xingge, a base with no bkdx segment.
     */
    public static final String XINGGE_MBTI_URL ="http://www.app-host.example/Yd/Xingge/mbti";
    public static final String XINGGE_MY_TEST_URL = "http://www.app-host.example/Yd/Xingge/myTest";

    /**
     * Bkdx_V4dongtai addresses. fb, dtpl and dtpl_reply are separate actions from the dtpl_first
     * and dtpl_second pair below.
     */
    public static final String DONGTAI_FB_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/fb";
    public static final String DONGTAI_DTPL_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/dtpl";
    public static final String DONGTAI_DTPL_REPLY_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/dtpl_reply";

    public static final String DONGTAI_DTPL_FIRST_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/dtpl_first";
    public static final String DONGTAI_DTPL_SECOND_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/dtpl_second";
    /**
     * These use the same _first and _second suffixes as the dongtai pair, but under
     * Bkdx_V4zhuanti, so the base path selects the content kind.
     */
    public static final String ZHUANTI_ZTPL_FIRST_URL = "http://www.app-host.example/yd/Bkdx_V4zhuanti/ztpl_first";
    public static final String ZHUANTI_ZTPL_SECOND_URL= "http://www.app-host.example/yd/Bkdx_V4zhuanti/ztpl_second";


    /**
     * dtz and qxdtz share the Bkdx_V4dongtai base.
     */
    public static final String DONGTAI_DTZ_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/dtz";
    public static final String DONGTAI_QX_DTZ_URL = "http://www.app-host.example/yd/Bkdx_V4dongtai/qxdtz";

    public static final String WODE_WDGZ_NEW_URL = "http://www.app-host.example/yd/v3wode/wdgz_new";
    public static final String FIND_TJYH_URL = "http://www.app-host.example/yd/v3find/tjyh";

    /**
     * getKnowledge_tj is a separate action from getKnowledge under the same bkdx_stapi base.
     */
    public static final String GET_KNOWLEDGE_TJ_URL = "http://www.app-host.example/yd/bkdx_stapi/getKnowledge_tj";

    /**
     * Same action name as GET_KNOWLEDGE_URL, but under bkdx_pcapi, the base also used by
     * GET_MY_WRONG_LIST_URL.
     */
    public static final String GET_KNOWLEDGE_PC_URL = "http://www.app-host.example/yd/bkdx_pcapi/getKnowledge";

    /**
     * 支付接口路径按渠道区分
     */
    public static String PAY_PATH = "/yd/Bkdx_V4pay";
    /**
     * These are blank finals: declared without a value and assigned exactly once in the static
     * block below. Java requires each blank static final to be definitely assigned by the end of
     * static initialization. Every branch of the if chain falls through to the same assignments,
     * so each field is set once whatever the channel. They are not constant variables, so the
     * first read of any of them initializes the class.
     */
    public static final String PAY_SET_ORDER_URL;
    public static final String PAY_ORDER_QUERY_URL;
    public static final String PAY_SUCCESS_INFO_URL;
    public static final String PAY_CANCEL_INFO_URL;
    public static final String PAY_CANCEL_WJ_URL;
    /**
     * The _course variants use the same channel path as the plain ones, so a course order and its
     * query always go to the same base.
     */
    public static final String PAY_SET_ORDER_COURSE_URL;
    public static final String PAY_ORDER_QUERY_COURSE_URL;

    static {
        // The checks run in this order, and the first true answer wins. If both isMjStudent and
        // isGk return true, PAY_PATH becomes /yd/Bkdx_V4paymj. If any ChannelCheck call throws,
        // class initialization fails; the JVM raises ExceptionInInitializerError on that use and
        // NoClassDefFoundError on later ones.
        if (ChannelCheck.isMjStudent()) {
            PAY_PATH = "/yd/Bkdx_V4paymj";
        } else if (ChannelCheck.isGk()) {
            // Reached only when isMjStudent returned false.
            PAY_PATH = "/yd/Bkdx_V4paymjgkj";
        } else if (ChannelCheck.isMjBaokao()) {
            // Reached only when both earlier checks returned false. This segment is all lower
            // case, unlike the other channel paths, and is used as written.
            PAY_PATH = "/yd/bkdx_v4paymjzxbk";
        } else {
            // This repeats the field's declared default. Static initializers run in textual order,
            // so the declaration set the same value before this block ran. This branch makes the
            // result explicit for every channel.
            PAY_PATH = "/yd/Bkdx_V4pay";
        }
        PAY_SET_ORDER_URL = "http://www.app-host.example" + PAY_PATH + "/setorder";
        // The strings are built once, here. PAY_PATH is not final, so code may reassign it later,
        // but this URL and its siblings keep the value read at this point.
        PAY_ORDER_QUERY_URL = "http://www.app-host.example" + PAY_PATH + "/orderquery";
        PAY_SUCCESS_INFO_URL = "http://www.app-host.example" + PAY_PATH + "/getSuccessInfo";
        PAY_CANCEL_INFO_URL = "http://www.app-host.example" + PAY_PATH + "/cancelInfo";
        // cancelWj here follows the channel path, while PAY_CONTINUE_WJ_URL and
        // PAY_WJ_SET_ORDER_URL above stay on Bkdx_V4pay.
        PAY_CANCEL_WJ_URL = "http://www.app-host.example" + PAY_PATH + "/cancelWj";
        // The _course suffix gives separate order and query addresses for courses on the same
        // channel base.
        PAY_SET_ORDER_COURSE_URL = "http://www.app-host.example" + PAY_PATH + "/setorder_course";
        PAY_ORDER_QUERY_COURSE_URL = "http://www.app-host.example" + PAY_PATH + "/orderquery_course";
    }


}
