/*
 * Connects HpUnivSearchActivity's annotated fields and click handler to its views. The constructor
 * looks up each view by id under a root view, stores it in the activity's field, and sends clicks
 * on the search button, history-clear button and back button to the activity's onClick. unbind
 * reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package com.prinetra.university.hp.univ;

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
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.EditTextWithDel;
import com.prinetra.university.view.pulltorefresh.PullToRefreshListView;

public class HpUnivSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HpUnivSearchActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners; backView has no
     * field in the activity.
     */
    private View backView;
    private View searchView;
    private View historyClearView;

    @UiThread
    public HpUnivSearchActivity_ViewBinding(HpUnivSearchActivity target) {
        // Uses the window's decor view as the root, so each id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpUnivSearchActivity_ViewBinding(final HpUnivSearchActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw an exception naming the field if the id is missing or the
        // view has another type, so layout mismatches show up at bind time.
        target.univSearchEt = Utils.findRequiredViewAsType(source, R.id.majorSearchEt, "field 'univSearchEt'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.majorSearchTv, "field 'univSearchTv' and method 'onClick'");
        target.univSearchTv = Utils.castView(view, R.id.majorSearchTv, "field 'univSearchTv'", TextView.class);
        searchView = view;
        // The debouncing listener ignores clicks that come in quick succession, then forwards to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.univHistoryLayout = Utils.findRequiredViewAsType(source, R.id.majorHistoryLayout, "field 'univHistoryLayout'", LinearLayout.class);
        target.univHistoryList = Utils.findRequiredViewAsType(source, R.id.majorHistoryList, "field 'univHistoryList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.majorHistoryClearTv, "field 'univHistoryClearTv' and method 'onClick'");
        target.univHistoryClearTv = Utils.castView(view, R.id.majorHistoryClearTv, "field 'univHistoryClearTv'", TextView.class);
        historyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.univResultList = Utils.findRequiredViewAsType(source, R.id.majorResultList, "field 'univResultList'", PullToRefreshListView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mLayout'", HTSmartRefreshLayout.class);
        target.tipBar = Utils.findRequiredView(source, R.id.tipBar, "field 'tipBar'");
        view = Utils.findRequiredView(source, R.id.backTv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HpUnivSearchActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.univSearchEt = null;
        target.univSearchTv = null;
        target.univHistoryLayout = null;
        target.univHistoryList = null;
        target.univHistoryClearTv = null;
        target.univResultList = null;
        target.mLayout = null;
        target.tipBar = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        searchView.setOnClickListener(null);
        searchView = null;
        historyClearView.setOnClickListener(null);
        historyClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
