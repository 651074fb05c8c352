/*
 * Backs one university row in a list. It keeps the Univ, display flags, a subject label and a
 * bundle of extras, and it supplies a click listener that decides where a tap leads. The listener
 * reads the flags and extras at click time, so setters and putExtras called after construction
 * still take effect. A tap either posts a UnivChooseEvent on the default EventBus, opens the
 * university page through a component route or UnivActivity, or routes to the major list.
 */
package com.prinetra.university.common_work.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.prinetra.university.bean.MajorListBean;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.bean.eventbus.UnivChooseEvent;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.hp.univ.detail.UnivActivity;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * 模型类
 */

public class UnivItemViewModel {

    private final Context context;
    private final Univ univ;

    /**
     * With the defaults (clickEnabled false, clickAllowed true, fromPlan true), a tap on
     * layout_univ or layout_marks opens the university page.
     */
    private boolean clickEnabled = false;
    private boolean clickAllowed = true;
    private boolean fromPlan = true;
    private boolean majorEnabled = false;
    private boolean showMajorPicker = false;
    private boolean showMarks = false;
    private boolean showTypeAction = false;
    private String batch;
    public ObservableField<String> subject = new ObservableField<>();
    /**
     * Keys read on click are pici, ORIGIN_TYPE, PC_PRO, PC_LIST_PRO, form and MAJOR_LIST; a
     * missing key yields null, which the casts accept.
     */
    private Bundle extras = new Bundle();
    /**
     * Starts from preference key subject at construction, independent of the observable subject
     * field above.
     */
    private String subjectLabel = PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("subject", "未选科");
    private ClickListener clickListener = new ClickListener() {

        private void postChooseEvent() {
            EventBus.getDefault().post(new UnivChooseEvent(context, univ, extras));
        }

        private void startUnivPage() {
            // With no ORIGIN_TYPE the origin is null, so the last argument to goHere is false;
            // only ORIGIN_RANK makes it true.
            Constants.OriginType originType = (Constants.OriginType) extras.getSerializable("ORIGIN_TYPE");
            // Component mode sends a route request carrying only univ, pici and origin; the PC_PRO
            // and PC_LIST_PRO extras are used only by the activity path.
            if (DisplayUtils.isComponentMode(context)) {
                ComponentLauncher.send(new RouteRequest.UnivPiciRequest(univ, extras.getString("pici"), originType));
            } else {
                UnivActivity.goHere(context, extras.getString("pici"), extras.getString("PC_PRO"), (ArrayList) extras.getSerializable("PC_LIST_PRO"), univ, originType == Constants.OriginType.ORIGIN_RANK);
            }
        }

        private void startMajorList() {
            String pici = extras.getString("pici");
            Constants.OriginType fromType = (Constants.OriginType) extras.getSerializable("ORIGIN_TYPE");
            ReportBean form = (ReportBean) extras.getSerializable("form");
            MajorListBean list = (MajorListBean) extras.getSerializable("MAJOR_LIST");
            ComponentLauncher.send(new RouteRequest.UnivMajorListRequest(univ, pici, fromType, form, list));
        }

        @Override
        public void onClick(View v) {
            // Outside the two layouts, only typeTv reacts, and it always opens the university
            // page, ignoring clickEnabled, clickAllowed and fromPlan; any other id does nothing.
            if (v.getId() != R.id.layout_univ && v.getId() != R.id.layout_marks) {
                if (v.getId() == R.id.typeTv) {
                    startUnivPage();
                }
            } else {
                // Choose mode wins over clickAllowed: e.g. clickEnabled true with clickAllowed
                // false still posts the event.
                if (clickEnabled) {
                    postChooseEvent();
                    return;
                }

                if (!clickAllowed) {
                    return;
                }

                if (fromPlan) {
                    startUnivPage();
                } else {
                    startMajorList();
                }
            }
        }
    };

    public UnivItemViewModel(Context context, Univ univ) {
        this.context = context;
        this.univ = univ;
    }

    public Univ getUniv() {
        return univ;
    }

    public UnivItemViewModel putExtras(Bundle extras) {
        this.extras.putAll(extras);
        return this;
    }

    /**
     * Returns the live bundle, so a caller's edits change what the next click reads.
     */
    public Bundle getExtras() {
        return extras;
    }

    public String getSubjectLabel() {
        return subjectLabel;
    }

    public UnivItemViewModel setSubjectLabel(String subjectLabel) {
        this.subjectLabel = subjectLabel;
        return this;
    }

    /**
     * A non-null form sets the label from the report. Otherwise ORIGIN_RANK reads preference key
     * subject_rank, and every other origin, including null, reads subject; both fall back to 未选科.
     */
    public UnivItemViewModel setSubjectFromReport(ReportBean form, Constants.OriginType origin) {
        if (form != null) {
            this.subjectLabel = DisplayUtils.getSubjectText(form, false);
        } else {
            if (origin == Constants.OriginType.ORIGIN_RANK) {
                this.subjectLabel = PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("subject_rank", "未选科");
            } else {
                this.subjectLabel = PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("subject", "未选科");
            }
        }

        return this;
    }

    public boolean isClickAllowed() {
        return clickAllowed;
    }

    public UnivItemViewModel setClickAllowed(boolean clickAllowed) {
        this.clickAllowed = clickAllowed;
        return this;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public UnivItemViewModel setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        return this;
    }

    public String getBatch() {
        return batch;
    }

    public UnivItemViewModel setBatch(String batch) {
        this.batch = batch;
        return this;
    }

    public boolean isFromPlan() {
        return fromPlan;
    }

    public UnivItemViewModel setFromPlan(boolean fromPlan) {
        this.fromPlan = fromPlan;
        return this;
    }

    public boolean isMajorEnabled() {
        return majorEnabled;
    }

    public boolean isMajorAvailable() {
        // True only when this flag is set and the Univ also reports that it has majors.
        return majorEnabled && univ.isHasMajor();
    }

    public UnivItemViewModel setMajorEnabled(boolean majorEnabled) {
        this.majorEnabled = majorEnabled;
        return this;
    }

    public boolean isShowMajorPicker() {
        return showMajorPicker;
    }

    public UnivItemViewModel setShowMajorPicker(boolean showMajorPicker) {
        this.showMajorPicker = showMajorPicker;
        return this;
    }

    public boolean isShowMarks() {
        return showMarks;
    }

    public UnivItemViewModel setShowMarks(boolean showMarks) {
        this.showMarks = showMarks;
        return this;
    }

    public boolean isShowTypeAction() {
        return showTypeAction;
    }

    public UnivItemViewModel setShowTypeAction(boolean showTypeAction) {
        this.showTypeAction = showTypeAction;
        return this;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Replacing the listener drops all of the routing above.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
