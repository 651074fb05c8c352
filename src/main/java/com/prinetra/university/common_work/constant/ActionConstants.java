/*
 * Holds string keys and action names shared across the app's components, grouped under the section
 * comments below. The constants are only values: nothing here checks or routes them, so whatever
 * reads them has to match the exact string.
 */
package com.prinetra.university.common_work.constant;

public class ActionConstants {

	/**
	 * The fragment and non-fragment variants differ only by the FRAGMENT segment in the value,
	 * e.g. COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDGRADE versus
	 * COMPONENT_USER_ACTION_GOTO_ADDGRADE, which is declared further down.
	 */
	public static final String USER_FRAGMENT_GOTO_ADD_GRADE = "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDGRADE";
	public static final String USER_GOTO_ADD_RANK = "COMPONENT_USER_ACTION_GOTO_ADDRANK";
	public static final String USER_FRAGMENT_GOTO_ADD_RANK = "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDRANK";

    /**
     * These are plain lowercase keys, unlike the prefixed action names around them.
     */
    public static final String CALL_ID = "callId";

    public static final String DATA = "data";

    public static final String LIVE_CLASSROOM_ID_KEY = "KEY_LIVE_CLASSROOM_ID";
    public static final String LIVE_MONEY_KEY = "KEY_LIVE_MONEY";

	//填报
	public static final String MATCH_COMPONENT = "component_match";
	/**
	 * Values in this group are lowercase action strings, except MATCH_ACTION_RANK_MGR, which uses
	 * the uppercase COMPONENT_ form; the constant name does not show which style a value uses.
	 */
	public static final String MATCH_ACTION_GRADE_MAIN= "action_match_grade_main";
	public static final String MATCH_ACTION_GRADE_LIST= "action_match_grade_list";
	public static final String MATCH_ACTION_RANK_LIST = "action_match_rank_list";
	public static final String MATCH_ACTION_GRADE_MGR = "action_match_grade_mgr";
	public static final String MATCH_ACTION_GRADE_ADD = "action_match_grade_add";
	public static final String MATCH_ACTION_RANK_MGR = "COMPONENT_MATCH_ACTION_RANK_MGR";

	//选学
	public static final String UNIV_COMPONENT = "component_univ";
	public static final String UNIV_ACTION_ZJ_MAIN = "action_zj_univ_main";
	public static final String UNIV_ACTION_LIST = "COMPONENT_UNIV_ACTION_LIST";
	public static final String UNIV_ACTION_MAJOR_LIST = "COMPONENT_UNIV_ACTION_MAJOR_LIST";
	public static final String UNIV_FRAGMENT_ACTION_LIST = "COMPONENT_FRAGMENT_UNIV_ACTION_LIST";

	//直播
	public static final String LIVE_COMPONENT = "COMPONENT_LIVE";
	/** 直播家长去支付*/
	public static final String LIVE_ACTION_GOTO_PAY = "COMPONENT_LIVE_ACTION_GOTO_PAY";

	//家长咨询
	public static final String CONSULT_COMPONENT = "COMPONENT_CONSULT";
	public static final String CONSULT_ACTION_GOING = "COMPONENT_CONSULT_ACTION_GOING";
	public static final String CONSULT_FRAGMENT_ACTION_HOME = "COMPONENT_FRAGMENT_CONSULT_ACTION_HOME";

	//表单组件
	public static final String FORM_COMPONENT = "COMPONENT_FORM";
	/** 进入表单页面*/
	public static final String FORM_ACTION_GOTO_EDIT = "COMPONENT_FORM_ACTION_GOTO_EDIT";
	public static final String FORM_ACTION_GOTO_LIST = "COMPONENT_FORM_ACTION_GOTO_LIST";

	//用户组件
	public static final String USER_COMPONENT = "COMPONENT_USER";
	public static final String USER_ACTION_GOTO_ADD_GRADE = "COMPONENT_USER_ACTION_GOTO_ADDGRADE";
}
