/*
 * Looks up seven views inside a given root view and stores each one in a UnivRecruitFragment
 * field, checking its type where one is given. The fragment's code calls the constructor with its
 * inflated root, and unbind later nulls every field and drops the fragment reference. Unlike the
 * activity binding, it sets no click listeners.
 */
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;

public class UnivRecruitFragment_ViewBinding implements Unbinder {
    private UnivRecruitFragment target;
    @UiThread
    public UnivRecruitFragment_ViewBinding(UnivRecruitFragment target, View source) {
        this.target = target;
        target.univRecruitYearTv = Utils.findRequiredViewAsType(source, R.id.univRecruitYearTv, "field 'univRecruitYearTv'", TextView.class);
        target.univRecruitCodeTv = Utils.findRequiredViewAsType(source, R.id.univRecruitCodeTv, "field 'univRecruitCodeTv'", TextView.class);
        target.yearDropSp = Utils.findRequiredViewAsType(source, R.id.yearDropSp, "field 'yearDropSp'", DropDownSpinner.class);
        target.wlDropSp = Utils.findRequiredViewAsType(source, R.id.wlDropSp, "field 'wlDropSp'", DropDownSpinner.class);
        target.univRecruitList = Utils.findRequiredViewAsType(source, R.id.univRecruitList, "field 'univRecruitList'", ListView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tipTv'", TextView.class);
        // tipBar is bound as plain View without a type check.
        target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
    }

    @CallSuper
    public void unbind() {
        UnivRecruitFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.univRecruitYearTv = null;
            target.univRecruitCodeTv = null;
            target.yearDropSp = null;
            target.wlDropSp = null;
            target.univRecruitList = null;
            target.tipTv = null;
            target.tipBar = null;
        }
    }
}
