/*
 * Binds the row views of FormCommonDetailAdapter.ViewHolder: the constructor looks up each
 * required child of the row by id and assigns it to the matching holder field, and unbind() nulls
 * those fields again. ButterKnife.bind(this, view) in the holder's constructor resolves to this
 * class, so its ids must match the @BindView annotations there.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinetra.university.component_form.R;
import com.prinetra.university.view.AlwaysMarqueeTextView;
import com.prinetra.university.view.MyGridView;

public class FormCommonDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind() has run, which is how a second unbind is
     * detected.
     */
    private FormCommonDetailAdapter.ViewHolder holder;

    @UiThread
    public FormCommonDetailAdapter$ViewHolder_ViewBinding(FormCommonDetailAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from the row, so a layout mismatch fails at bind time instead of later as a
        // null field.
        holder.indexTv = Utils.findRequiredViewAsType(source, R.id.indexTv, "field 'indexTv'", TextView.class);
        holder.univItemNameTv = Utils.findRequiredViewAsType(source, R.id.univ_item_name_tv, "field 'univItemNameTv'", AlwaysMarqueeTextView.class);
        holder.univTjTv = Utils.findRequiredViewAsType(source, R.id.univ_tj_tv, "field 'univTjTv'", TextView.class);
        holder.univItemCodeTv = Utils.findRequiredViewAsType(source, R.id.univ_item_code_tv, "field 'univItemCodeTv'", TextView.class);
        holder.univItemScoreTv = Utils.findRequiredViewAsType(source, R.id.univ_item_score_tv, "field 'univItemScoreTv'", TextView.class);
        holder.univItemProTv = Utils.findRequiredViewAsType(source, R.id.univ_item_pro_tv, "field 'univItemProTv'", TextView.class);
        holder.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
        holder.majorGridView = Utils.findRequiredViewAsType(source, R.id.majorGridView, "field 'majorGridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormCommonDetailAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind() call reaches the exception above.
        this.holder = null;

        holder.indexTv = null;
        holder.univItemNameTv = null;
        holder.univTjTv = null;
        holder.univItemCodeTv = null;
        holder.univItemScoreTv = null;
        holder.univItemProTv = null;
        holder.mRvSubject = null;
        holder.majorGridView = null;
    }
}
