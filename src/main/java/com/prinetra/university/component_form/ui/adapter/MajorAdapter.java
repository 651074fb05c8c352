/*
 * Lists the majors chosen for one university on a form, one row per slot, where a Major with an
 * empty name marks an open slot. An open slot shows as an add row, and a filled slot shows its
 * name and count. When editable, each row also gets delete, move up, move down and modify actions.
 * These change the shared majors Vector in place, call notifyDataSetChanged and, unless a form
 * type is set, send the change through HttpRequests. Add and modify open FormMajorListActivity for
 * result with the form in a Bundle, so setBundle must be called before any row is clicked.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.R2;
import com.prinetra.university.component_form.ui.activity.FormMajorListActivity;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;

import java.util.Vector;

public class MajorAdapter extends BaseAdapter {
    private static final String TAG = "MajorAdapter";


    private Context context;
    /**
     * Slot list kept by reference; the actions below mutate it directly, so the caller's Vector
     * sees every change.
     */
    private Vector<Major> majors;
    /**
     * When non-empty, actions only change the local list and no request is sent.
     */
    private String formType;

    private Bundle bundle;
    private Univ univ;
    private boolean editable;

    public MajorAdapter(Context context, Vector<Major> majors) {
        super();
        this.context = context;
        this.majors = majors;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        // Reads the Univ stored under "form"; a slot click writes it back under the same key.
        this.univ = (Univ) bundle.getSerializable("form");
    }

    public Vector<Major> getMajors() {
        return majors;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return majors.size();
    }

    @Override
    public Object getItem(int position) {
        return majors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.form_major_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayUtils.scaleLayout((ViewGroup) view, DisplayUtils.getScreenWidth(context));
        // The row label is the major string followed by the 1-based slot number.
        holder.indexTv.setText(context.getString(R.string.major) + (position + 1));

        // Shared by the add row and the modify button. It copies the current slots into the Univ,
        // stores it back under "form" and starts FormMajorListActivity with request code 4004. The
        // context must be an Activity and setBundle must already have run, or the cast or the univ
        // access fails.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FormMajorListActivity.class);

                univ.setMajor(majors);
                bundle.putSerializable("form", univ);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 4004);

            }
        };
        final Major major = majors.get(position);
        // An empty major name marks an open slot: both the whole row and the add area open the
        // picker.
        if (EmptyUtils.isEmpty(major.getMajor())) {
            holder.formAddMajorLayout.setVisibility(View.VISIBLE);
            holder.majorInfoLayout.setVisibility(View.GONE);
            holder.formOperationLayout.setVisibility(View.GONE);
            holder.formAddMajorLayout.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
        } else {
            // Clears a row click listener that a recycled row may still carry from an open slot.
            view.setOnClickListener(null);
            holder.formAddMajorLayout.setVisibility(View.GONE);
            holder.majorInfoLayout.setVisibility(View.VISIBLE);
            holder.majorNameTv.setText(major.getMajor());
            SpannableString numSpan = new SpannableString(context.getString(R.string.form_major_num, major.getNum()));
            // The count is colored from the 5th character of the formatted text onward.
            numSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), 4, numSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.majorNumTv.setText(numSpan);
            if (editable) {
                holder.formOperationLayout.setVisibility(View.VISIBLE);
                holder.formAddMajorLayout.setVisibility(View.GONE);
                // Delete keeps the slot count by putting an empty Major in its place, which turns
                // the row back into an add slot on redraw. The request uses the removed major's
                // id, captured when the row was bound.
                holder.formDeleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        majors.set(position, new Major());
                        // notifyDataSetChanged rebinds the rows, which also reattaches these
                        // listeners with their new positions.
                        notifyDataSetChanged();
                        if (EmptyUtils.isEmpty(formType)) {
                            HttpRequests.deleteApplyItem(context, major.getId(), "2", new FollowCallback() {
                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    }
                });
                holder.formUpLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The top slot cannot move up. Otherwise the item swaps with the one
                        // above, and both get 1-based sort values for their new places: from
                        // position 2 the moved item gets "2" and the other "3". The request lists
                        // the moved id first, then the neighbour's id if it has one, with matching
                        // sorts, e.g. ids "10,7" and sorts "2,3". An empty neighbour sends only
                        // "10" and "2".
                        if (position == 0) {
                            DialogUtils.showMessage(context, R.string.form_up_failed);
                        } else {
                            final Major major = majors.get(position);
                            final Major major2 = majors.get(position - 1);
                            major.setSort("" + position);
                            major2.setSort("" + (position + 1));
                            majors.set(position - 1, major);
                            majors.set(position, major2);
                            notifyDataSetChanged();
                            if (EmptyUtils.isEmpty(formType)) {
                                String applyItems = major.getId() + (EmptyUtils.isEmpty(major2.getId()) ? "" : ("," + major2.getId()));
                                String sorts = EmptyUtils.isEmpty(major2.getId()) ? position + "" : (position + "," + (position + 1));
                                HttpRequests.removeApplyItems(context, applyItems, sorts, "2", new FollowCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        }
                    }
                });
                holder.formDownLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bottom slot cannot move down. Otherwise the item swaps with the next
                        // one: from position 0 the neighbour gets sort "1" and the moved item "2".
                        // The request lists the neighbour's id first when it has one, e.g. "7,10"
                        // with "1,2", or sends only "10" with "2".
                        if (position == getCount() - 1) {
                            DialogUtils.showMessage(context, R.string.form_down_failed);
                        } else {
                            final Major major = majors.get(position);
                            final Major major2 = majors.get(position + 1);
                            major.setSort("" + (position + 2));
                            major2.setSort("" + (position + 1));
                            majors.set(position + 1, major);
                            majors.set(position, major2);
                            notifyDataSetChanged();
                            if (EmptyUtils.isEmpty(formType)) {
                                String applyItems = (EmptyUtils.isEmpty(major2.getId()) ? "" : (major2.getId() + ",")) + major.getId();
                                String sorts = EmptyUtils.isEmpty(major2.getId()) ? ((position + 2) + "") : ((position + 1) + "," + (position + 2));
                                HttpRequests.removeApplyItems(context, applyItems, sorts, "2", new FollowCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                            }
                        }
                    }
                });
                holder.formModifyLayout.setOnClickListener(clickListener);
            } else {
                // Read-only rows hide the action bar, which a recycled editable row may have
                // shown.
                holder.formOperationLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Holder for one row's views, filled through the generated binding by ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R2.id.major_name_tv)
        TextView majorNameTv;
        @BindView(R2.id.major_num_tv)
        TextView majorNumTv;
        @BindView(R2.id.formModifyLayout)
        LinearLayout formModifyLayout;
        @BindView(R2.id.formUpLayout)
        LinearLayout formUpLayout;
        @BindView(R2.id.formDownLayout)
        LinearLayout formDownLayout;
        @BindView(R2.id.formDeleteLayout)
        LinearLayout formDeleteLayout;
        @BindView(R2.id.formOperationLayout)
        LinearLayout formOperationLayout;
        @BindView(R2.id.majorInfoLayout)
        LinearLayout majorInfoLayout;
        @BindView(R2.id.formAddMajorLayout)
        LinearLayout formAddMajorLayout;
        @BindView(R2.id.indexTv)
        TextView indexTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
