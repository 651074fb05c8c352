/*
 * Connects FormMajorActivity's annotated fields to the views with matching ids, and routes clicks
 * on tvMore, tvBack and sureTv to its onClick. The constructor must run on the UI thread after the
 * layout is set, since each lookup needs the view to exist. The three clickable views are kept so
 * unbind can detach their listeners and null every field. After unbind, the binding cannot be used
 * again.
 */
package com.prinetra.university.component_form.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;
import com.prinetra.university.view.AlwaysMarqueeTextView;

public class FormMajorActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private FormMajorActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewTvMore;
    private View viewTvBack;
    private View viewSureTv;

    @UiThread
    public FormMajorActivity_ViewBinding(FormMajorActivity target) {
        // Searches the window's decor view, so any view in the activity's content is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormMajorActivity_ViewBinding(final FormMajorActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type. The
        // quoted text names the field for that error.
        target.univItemIc = Utils.findRequiredViewAsType(source, R.id.univ_item_ic, "field 'univItemIc'", ImageView.class);
        target.univItemNameTv = Utils.findRequiredViewAsType(source, R.id.univ_item_name_tv, "field 'univItemNameTv'", AlwaysMarqueeTextView.class);
        target.univItemScoreTv = Utils.findRequiredViewAsType(source, R.id.univ_item_score_tv, "field 'univItemScoreTv'", TextView.class);
        target.univItemProTv = Utils.findRequiredViewAsType(source, R.id.univ_item_pro_tv, "field 'univItemProTv'", TextView.class);
        target.univInfoLayout = Utils.findRequiredViewAsType(source, R.id.univInfoLayout, "field 'univInfoLayout'", LinearLayout.class);
        target.formMajorList = Utils.findRequiredViewAsType(source, R.id.formMajorList, "field 'formMajorList'", ListView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        // tvMore is both a field and a click target, so it is looked up once, cast, and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        viewTvMore = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset is posted back to
        // the main thread, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.formTjCheckBox = Utils.findRequiredViewAsType(source, R.id.formTjCheckBox, "field 'formTjCheckBox'", CheckBox.class);
        target.formNoTjCheckBox = Utils.findRequiredViewAsType(source, R.id.formNoTjCheckBox, "field 'formNoTjCheckBox'", CheckBox.class);
        target.proTv = Utils.findRequiredViewAsType(source, R.id.proTv, "field 'proTv'", TextView.class);
        target.selectedTv = Utils.findRequiredViewAsType(source, R.id.selectedTv, "field 'selectedTv'", TextView.class);
        // tvBack and sureTv have no fields in the activity and are only wired to onClick.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sureTv, "method 'onClick'");
        viewSureTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FormMajorActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as released before the fields are dropped.
        this.target = null;

        target.univItemIc = null;
        target.univItemNameTv = null;
        target.univItemScoreTv = null;
        target.univItemProTv = null;
        target.univInfoLayout = null;
        target.formMajorList = null;
        target.mTitleTv = null;
        target.tvMore = null;
        target.formTjCheckBox = null;
        target.formNoTjCheckBox = null;
        target.proTv = null;
        target.selectedTv = null;

        // Removing the listeners stops these views from reaching the activity through their click
        // callbacks.
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewSureTv.setOnClickListener(null);
        viewSureTv = null;
    }
}
