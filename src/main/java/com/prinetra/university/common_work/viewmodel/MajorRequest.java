/*
 * Carries the display options for a major: four show flags, a subject label and extra bundle
 * values. Setters return this, so callers chain them after the constructor, which takes the Major.
 * The subject starts from a stored preference and can be replaced directly or derived from a
 * report.
 */
package com.prinetra.university.common_work.viewmodel;

import android.os.Bundle;

import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.mine.bean.ReportBean;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;

public class MajorRequest {
    /**
     * All four show flags default to true, so a new request shows everything until a setter turns
     * one off.
     */
    private boolean showScore = true;
    private boolean showMajor = true;
    private boolean showRank = true;
    private boolean showLocation = true;

    private Bundle extras = new Bundle();

    /**
     * Read once when the object is built, from preference key subject with fallback 未选科; this
     * needs the application instance to exist by then.
     */
    private String subject = PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("subject", "未选科");

    private final Major major;

    public MajorRequest(Major major) {
        this.major = major;
    }

    public Major getMajor() {
        return major;
    }

    public boolean isShowScore() {
        return showScore;
    }

    public MajorRequest setShowScore(boolean showScore) {
        this.showScore = showScore;
        return this;
    }

    public boolean isShowMajor() {
        return showMajor;
    }

    public MajorRequest setShowMajor(boolean showMajor) {
        this.showMajor = showMajor;
        return this;
    }

    public boolean isShowRank() {
        return showRank;
    }

    public MajorRequest setShowRank(boolean showRank) {
        this.showRank = showRank;
        return this;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public MajorRequest setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public MajorRequest setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * A null form re-reads the subject preference at call time rather than keeping the earlier
     * value.
     */
    public MajorRequest setSubjectFromReport(ReportBean form) {
        if (form != null) {
            this.subject = DisplayUtils.getSubjectText(form, false);
        } else {
            this.subject = PreferenceUtils.getInstance(IBaseApplication.getInstance()).getString("subject", "未选科");
        }

        return this;
    }

    /**
     * Copies the given entries into the request's own bundle, so later changes to the caller's
     * bundle are not seen; a key already present is overwritten.
     */
    public MajorRequest putExtras(Bundle extras) {
        this.extras.putAll(extras);

        return this;
    }
}
