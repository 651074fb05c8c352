/*
 * Describes one component-route call as a component name, an action name, a params map and an
 * extras Bundle, which ComponentLauncher sends with the Bundle under "data". Each nested subclass
 * fixes the names for one screen or action and fills the Bundle with its arguments under fixed
 * string keys. Some subclasses pass null for one or both names, so they carry arguments and name
 * no target. The Bundle and map are created per instance and the getters return them directly, so
 * callers can add entries after construction.
 */
package com.prinetra.university.common_work.route;

import android.os.Bundle;
import android.text.TextUtils;

import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.hp.control.bean.Control;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.mine.bean.ReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RouteRequest {
    /**
     * Both names are final and may be null, as several subclasses pass.
     */
    private final String componentName;
    private final String actionName;

    public RouteRequest(String componentName, String actionName) {
        this.componentName = componentName;
        this.actionName = actionName;
    }


    /**
     * Initialized while RouteRequest's constructor runs, before any subclass constructor body.
     * This lets subclass constructors call getExtras() straight after super().
     */
    private Bundle extras = new Bundle();
    /**
     * Sent through setParams. None of the subclasses here put anything in it.
     */
    private Map<String, Object> params = new HashMap<>();

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Returns the live Bundle, not a copy, so writes to it change what send passes under "data".
     */
    public Bundle getExtras() {
        return extras;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Sends no arguments, only the target names.
     */
    public static class AddRankRequest extends RouteRequest {
        public AddRankRequest() {
            super("COMPONENT_USER", "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDRANK");
        }
    }

    public static class AddGradeRequest extends RouteRequest {
        /**
         * kq is a String stored through putSerializable, which accepts it because String is
         * Serializable.
         */
        public AddGradeRequest(String kq, boolean toInfo) {
            super("COMPONENT_USER", "COMPONENT_FRAGMENT_USER_ACTION_GOTO_ADDGRADE");
            getExtras().putSerializable("kq", kq);
            getExtras().putBoolean("TO_INFO", toInfo);
        }
    }

    public static class DirectAddGradeRequest extends RouteRequest {
        /**
         * Sends is_direct as true instead of the kq and TO_INFO arguments, and uses a different
         * action name from AddGradeRequest.
         */
        public DirectAddGradeRequest() {
            super("COMPONENT_USER", "COMPONENT_USER_ACTION_GOTO_ADDGRADE");
            getExtras().putBoolean("is_direct", true);
        }
    }

    public static class UnivPiciRequest extends RouteRequest {
        public UnivPiciRequest(Univ univ, String pici, Constants.OriginType originType) {
            // The action name is null, so only the component is named. pici goes in through
            // putSerializable here but through putString in the other univ requests.
            super("component_univ", null);
            getExtras().putSerializable("univ", univ);
            getExtras().putSerializable("pici", pici);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
        }
    }

    public static class UnivMajorListRequest extends RouteRequest {
        public UnivMajorListRequest(
                Univ univ,
                String pici,
                Constants.OriginType originType,
                ReportBean form,
                MajorListBean MAJOR_LIST
        ) {
            // form and MAJOR_LIST may be null, because Bundle stores null values under their keys.
            super("component_univ", "COMPONENT_UNIV_ACTION_MAJOR_LIST");
            getExtras().putSerializable("univ", univ);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
            getExtras().putString("pici", pici);

            getExtras().putSerializable("form", form);
            getExtras().putSerializable("MAJOR_LIST", MAJOR_LIST);
        }
    }

    public static class UnivDetailRequest extends RouteRequest {
        public UnivDetailRequest(
                Univ univ,
                String pici,
                Constants.OriginType originType,
                ReportBean form,
                MajorListBean majorList
        ) {
            // Fills the same keys as UnivMajorListRequest but names no component or action.
            super(null, null);
            getExtras().putSerializable("univ", univ);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
            getExtras().putString("pici", pici);

            getExtras().putSerializable("form", form);
            getExtras().putSerializable("MAJOR_LIST", majorList);
        }
    }

    public static class UnivFragmentListRequest extends RouteRequest {
        public UnivFragmentListRequest(
                boolean hideCondition,
                boolean hideSort,
                String keyword,
                String pici,
                String PC_PRO,
                ArrayList<IdAndName> PC_LIST_PRO,
                Constants.OriginType originType,
                ReportBean form,
                MajorListBean MAJOR_LIST
        ) {
            // Unlike UnivActionListRequest, this one also sends HIDE_CONDITION, keyword and
            // MAJOR_LIST, and it targets the fragment list action.
            super("component_univ", "COMPONENT_FRAGMENT_UNIV_ACTION_LIST");

            getExtras().putBoolean("HIDE_CONDITION", hideCondition);
            getExtras().putBoolean("HIDE_SORT", hideSort);
            getExtras().putString("keyword", keyword);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
            getExtras().putString("pici", pici);
            getExtras().putString("PC_PRO", PC_PRO);
            getExtras().putSerializable("PC_LIST_PRO", PC_LIST_PRO);

            getExtras().putSerializable("form", form);
            getExtras().putSerializable("MAJOR_LIST", MAJOR_LIST);
        }
    }

    public static class UnivActionListRequest extends RouteRequest {
        public UnivActionListRequest(
                boolean hideSort,
                String pici,
                String PC_PRO,
                ArrayList<IdAndName> PC_LIST_PRO,
                Constants.OriginType originType,
                ReportBean form
        ) {
            // Same arguments as UnivListRequest minus MAJOR_LIST, but with a component and an
            // action named.
            super("component_univ", "COMPONENT_UNIV_ACTION_LIST");

            getExtras().putBoolean("HIDE_SORT", hideSort);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
            getExtras().putString("pici", pici);
            getExtras().putString("PC_PRO", PC_PRO);
            getExtras().putSerializable("PC_LIST_PRO", PC_LIST_PRO);

            getExtras().putSerializable("form", form);
        }
    }

    public static class MatchGradeListRequest extends RouteRequest {
        public MatchGradeListRequest(
                Univ UNIV_OLD,
                int position,
                String type,
                String pc,
                String PC_PRO,
                ArrayList<IdAndName> PC_LIST_PRO,
                String wl,
                String kf,
                ReportBean form,
                Boolean is_select,
                Boolean is_new,
                Boolean MARK_TB
        ) {
            // Optional arguments are left out of the Bundle rather than stored empty. position
            // goes in only when >= 0, strings only when TextUtils.isEmpty is false, and Booleans
            // only when non-null. For example, position -1, type "" and is_new null add none of
            // those keys, so the receiver's getters return their defaults.
            super("component_match", "action_match_grade_list");

            getExtras().putSerializable("UNIV_OLD", UNIV_OLD);
            if (position >= 0) {
                getExtras().putInt("position", position);
            }
            if (!TextUtils.isEmpty(type))
                getExtras().putString("type", type);
            if (!TextUtils.isEmpty(pc))
                getExtras().putString("pc", pc);
            // PC_PRO, PC_LIST_PRO, UNIV_OLD and form are stored even when null.
            getExtras().putString("PC_PRO", PC_PRO);
            getExtras().putSerializable("PC_LIST_PRO", PC_LIST_PRO);
            if (!TextUtils.isEmpty(wl))
                getExtras().putString("wl", wl);
            if (!TextUtils.isEmpty(kf))
                getExtras().putString("kf", kf);
            getExtras().putSerializable("form", form);
            if (is_select != null) {
                getExtras().putBoolean("is_select", is_select);
            }
            if (is_new != null) {
                getExtras().putBoolean("is_new", is_new);
            }
            if (MARK_TB != null) {
                getExtras().putBoolean("MARK_TB", MARK_TB);
            }
        }
    }

    public static class MatchRankListRequest extends RouteRequest {
        public MatchRankListRequest(
                String pc,
                String PC_PRO,
                ArrayList<IdAndName> PC_LIST_PRO
        ) {
            // pc is stored even when empty or null, unlike in MatchGradeListRequest.
            super("component_match", "action_match_rank_list");

            getExtras().putString("pc", pc);
            getExtras().putString("PC_PRO", PC_PRO);
            getExtras().putSerializable("PC_LIST_PRO", PC_LIST_PRO);
        }
    }

    public static class EditReportRequest extends RouteRequest {
        public EditReportRequest(ReportBean form, boolean canEdit) {
            // Carries only the form and the CAN_EDIT flag and names no target.
            super(null, null);
            getExtras().putSerializable("form", form);
            getExtras().putBoolean("CAN_EDIT", canEdit);
        }
    }

    public static class PiciListRequest extends RouteRequest {
        public PiciListRequest(
                ArrayList<Control> PICI_LIST,
                String pici,
                ReportBean form
        ) {
            // The list is typed as ArrayList because putSerializable needs a Serializable type and
            // ArrayList implements it.
            super(null, null);

            getExtras().putSerializable("PICI_LIST", PICI_LIST);
            getExtras().putString("pici", pici);
            getExtras().putSerializable("form", form);
        }
    }

    public static class ReportOnlyRequest extends RouteRequest {

        public ReportOnlyRequest(ReportBean form) {
            // The Bundle holds only the form under "form".
            super(null, null);

            getExtras().putSerializable("form", form);
        }
    }

    public static class UnivListRequest extends RouteRequest {
        public UnivListRequest(
                boolean hideSort,
                String pici,
                String PC_PRO,
                ArrayList<IdAndName> PC_LIST_PRO,
                Constants.OriginType originType,
                ReportBean form,
                MajorListBean MAJOR_LIST
        ) {
            // Fills the same keys as UnivActionListRequest plus MAJOR_LIST, with no component or
            // action named.
            super(null, null);

            getExtras().putBoolean("HIDE_SORT", hideSort);
            getExtras().putSerializable("ORIGIN_TYPE", originType);
            getExtras().putString("pici", pici);
            getExtras().putString("PC_PRO", PC_PRO);
            getExtras().putSerializable("PC_LIST_PRO", PC_LIST_PRO);

            getExtras().putSerializable("form", form);
            getExtras().putSerializable("MAJOR_LIST", MAJOR_LIST);
        }

    }
}
