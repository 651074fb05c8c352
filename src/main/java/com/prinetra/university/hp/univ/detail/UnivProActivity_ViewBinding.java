/*
 * Looks up the views of a UnivProActivity layout by id and stores each one in a field of the
 * activity, so the activity can use them after construction. Clicks on the back and more views are
 * forwarded to the activity's onClick. unbind reverses all of this: it nulls every bound field,
 * detaches both click listeners and drops the activity reference. It must run at most once per
 * instance, because a second call throws.
 */
package com.prinetra.university.hp.univ.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;
import com.prinetra.university.view.DropDownSpinner;
import com.prinetra.university.view.DropDownSpinner2;

public class UnivProActivity_ViewBinding implements Unbinder {
    private UnivProActivity target;
    /**
     * Kept only so unbind can remove the click listener that the constructor installed on this
     * view.
     */
    private View backView;
    /**
     * Kept only so unbind can remove the click listener that the constructor installed on this
     * view.
     */
    private View moreView;
    @UiThread
    public UnivProActivity_ViewBinding(UnivProActivity target) {
        // Searches from the window's decor view, so any id anywhere in the activity's content can
        // be found; the layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnivProActivity_ViewBinding(final UnivProActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, and the quoted description becomes part of
        // that error message, naming both the field and the click method tied to this id.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
        this.backView = view;
        // The debouncing listener drops a click that arrives before a previous click has been
        // handled, so onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                // Both listeners call the same onClick with the clicked view, so the activity
                // tells back from more by the view it receives.
                target.onClick(clickedView);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.univEnrollProTv = Utils.findRequiredViewAsType(source, R.id.univEnrollProTv, "field 'univEnrollProTv'", TextView.class);
        target.tv_gailv = Utils.findRequiredViewAsType(source, R.id.tv_gailv, "field 'tv_gailv'", TextView.class);
        target.univEnrollProInfoTv = Utils.findRequiredViewAsType(source, R.id.univEnrollProInfoTv, "field 'univEnrollProInfoTv'", TextView.class);
        target.univEnrollProvTv = Utils.findRequiredViewAsType(source, R.id.univEnrollProvTv, "field 'univEnrollProvTv'", TextView.class);
        target.wlTv = Utils.findRequiredViewAsType(source, R.id.wlTv, "field 'wlTv'", TextView.class);
        target.univEnrollRecommendList = Utils.findRequiredViewAsType(source, R.id.univEnrollRecommendList, "field 'univEnrollRecommendList'", ListView.class);
        target.univEnrollScoreList = Utils.findRequiredViewAsType(source, R.id.univEnrollScoreList, "field 'univEnrollScoreList'", ListView.class);
        target.univEnrollLayout = Utils.findRequiredViewAsType(source, R.id.univEnrollLayout, "field 'univEnrollLayout'", LinearLayout.class);
        target.userGradeProTv = Utils.findRequiredViewAsType(source, R.id.userGradeProTv, "field 'userGradeProTv'", TextView.class);
        target.userGradeWlTv = Utils.findRequiredViewAsType(source, R.id.userGradeWlTv, "field 'userGradeWlTv'", TextView.class);
        target.userGradeScoreTv = Utils.findRequiredViewAsType(source, R.id.userGradeScoreTv, "field 'userGradeScoreTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
        // tipBar, layout_select and layout_diff are bound as plain View with no type check, so any
        // view class in the layout is accepted for them.
        target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
        // The two drop-downs use different spinner classes, and the cast fails if the layout's
        // view does not match the class given here.
        target.pcDrop = Utils.findRequiredViewAsType(source, R.id.pcDrop, "field 'pcDrop'", DropDownSpinner2.class);
        target.yearDrop = Utils.findRequiredViewAsType(source, R.id.yearDrop, "field 'yearDrop'", DropDownSpinner.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
      target.layout_select=Utils.findRequiredView(source, R.id.layout_select, "field 'layout_select'");
      target.layout_diff=Utils.findRequiredView(source, R.id.layout_diff, "field 'layout_diff'");
    }

    @CallSuper
    public void unbind() {
        UnivProActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields, so the instance counts as unbound from
            // this point on.
            this.target = null;
            target.mBackTv = null;
            target.mTitleTv = null;
            target.tvMore = null;
            target.univEnrollProTv = null;
            target.tv_gailv = null;
            target.univEnrollProInfoTv = null;
            target.univEnrollProvTv = null;
            target.wlTv = null;
            target.univEnrollRecommendList = null;
            target.univEnrollScoreList = null;
            target.univEnrollLayout = null;
            target.userGradeProTv = null;
            target.userGradeWlTv = null;
            target.userGradeScoreTv = null;
            target.tipTv = null;
            target.tipBar = null;
            target.pcDrop = null;
            target.yearDrop = null;
            target.emptyTv = null;
            target.emptyView = null;
            target.tv_year = null;
          target.layout_select=null;
          target.layout_diff=null;
            // The anonymous listeners capture the activity, so removing them stops the views from
            // keeping the activity reachable after unbind.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
        }
    }
}
