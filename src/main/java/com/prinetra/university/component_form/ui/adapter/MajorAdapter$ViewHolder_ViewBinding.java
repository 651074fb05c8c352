/*
 * Binds the ten views of MajorAdapter.ViewHolder from an inflated row. The constructor resolves
 * each required child by id and stores it in the holder, and unbind() drops all ten references.
 * ButterKnife.bind in the holder's constructor relies on this class, so the ids here must stay in
 * step with the holder's @BindView annotations.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;

public class MajorAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind().
     */
    private MajorAdapter.ViewHolder holder;

    @UiThread
    public MajorAdapter$ViewHolder_ViewBinding(MajorAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup throws IllegalStateException with the quoted field name when the id is
        // missing or the view has another type, so layout mismatches surface at bind time.
        holder.majorNameTv = Utils.findRequiredViewAsType(source, R.id.major_name_tv, "field 'majorNameTv'", TextView.class);
        holder.majorNumTv = Utils.findRequiredViewAsType(source, R.id.major_num_tv, "field 'majorNumTv'", TextView.class);
        holder.formModifyLayout = Utils.findRequiredViewAsType(source, R.id.formModifyLayout, "field 'formModifyLayout'", LinearLayout.class);
        holder.formUpLayout = Utils.findRequiredViewAsType(source, R.id.formUpLayout, "field 'formUpLayout'", LinearLayout.class);
        holder.formDownLayout = Utils.findRequiredViewAsType(source, R.id.formDownLayout, "field 'formDownLayout'", LinearLayout.class);
        holder.formDeleteLayout = Utils.findRequiredViewAsType(source, R.id.formDeleteLayout, "field 'formDeleteLayout'", LinearLayout.class);
        holder.formOperationLayout = Utils.findRequiredViewAsType(source, R.id.formOperationLayout, "field 'formOperationLayout'", LinearLayout.class);
        holder.majorInfoLayout = Utils.findRequiredViewAsType(source, R.id.majorInfoLayout, "field 'majorInfoLayout'", LinearLayout.class);
        holder.formAddMajorLayout = Utils.findRequiredViewAsType(source, R.id.formAddMajorLayout, "field 'formAddMajorLayout'", LinearLayout.class);
        holder.indexTv = Utils.findRequiredViewAsType(source, R.id.indexTv, "field 'indexTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MajorAdapter.ViewHolder holder = this.holder;
        // A second unbind() fails here, because the first one cleared the holder reference.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.majorNameTv = null;
        holder.majorNumTv = null;
        holder.formModifyLayout = null;
        holder.formUpLayout = null;
        holder.formDownLayout = null;
        holder.formDeleteLayout = null;
        holder.formOperationLayout = null;
        holder.majorInfoLayout = null;
        holder.formAddMajorLayout = null;
        holder.indexTv = null;
    }
}
