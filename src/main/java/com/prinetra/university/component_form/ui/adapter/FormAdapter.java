/*
 * Binds a Vector of Univ slots to rows of a classic-form list, one row per slot, and sends each
 * tap to one of three actions. getView treats a slot with a blank cid as empty, and rebinds every
 * field and listener on each call. A tap on a filled slot outside editing opens majors through
 * openMajors, which casts the context to Activity. Any other tap goes through pickUniv, whose
 * result reaches the screen only when the context is an HpFormActivity. The setters only store
 * values, so they must run before rows are drawn.
 */
package com.prinetra.university.component_form.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.component_form.R;
import com.prinetra.university.component_form.ui.activity.FormMajorActivity;
import com.prinetra.university.component_form.ui.activity.HpFormActivity;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.bean.ReportBean;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The university slots of one group of a batch in a classic form. An empty slot, or any slot while
 * editing, picks a university from the matched list; the pick comes back to HpFormActivity.onSelected.
 * A filled slot otherwise opens the university's majors.
 */
public class FormAdapter extends BaseAdapter {
    private Context context;
    private ItemClickListener listener;
    /**
     * Slots by zero-based position; setUnivs keeps this non-null, so getCount, getItem and getView
     * can index it directly.
     */
    private Vector<Univ> univs = new Vector<>();
    private String grade;
    private String wenLi;
    private String pici;
    private String type;
    private String majNum;
    private String formId;
    private ReportBean report;
    private String state;
    private String year;
    /**
     * When true, filled rows show the delete link and a tap on any row picks a university instead
     * of opening majors.
     */
    private boolean editing;
    private boolean saved;

    public FormAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setWenLi(String wenLi) {
        this.wenLi = wenLi;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMajNum(String majNum) {
        this.majNum = majNum;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * A null list becomes an empty Vector, so getCount returns 0 instead of throwing; callers must
     * still call notifyDataSetChanged.
     */
    public void setUnivs(Vector<Univ> univs) {
        this.univs = univs != null ? univs : new Vector<Univ>();
    }

    /**
     * Returns the adapter's own Vector, so slots cleared by the delete link show up in anything
     * that reads it afterwards.
     */
    public Vector<Univ> getUnivs() {
        return univs;
    }

    @Override
    public int getCount() {
        return univs.size();
    }

    @Override
    public Object getItem(int position) {
        return univs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every text and click listener below is set on each call;
        // otherwise a row would keep a stale position's listener.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.form_item_common_detail, parent, false);
        final Univ univ = univs.get(position);
        // A blank cid marks a placeholder slot, for example a new Univ() from the fragment, which
        // shows the add-university text with blank code and score.
        final boolean empty = EmptyUtils.isEmpty(univ.getCid());
        ((TextView) view.findViewById(R.id.indexTv)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.univ_item_name_tv)).setText(empty ? context.getString(R.string.form_add_univ) : univ.getName());
        ((TextView) view.findViewById(R.id.univ_item_code_tv)).setText(empty ? "" : univ.getCollege_code());
        ((TextView) view.findViewById(R.id.univ_item_score_tv)).setText(empty ? "" : univ.getDifen());
        ((TextView) view.findViewById(R.id.univ_tj_tv)).setText(empty ? "" : (editing ? context.getString(R.string.delete) : ""));
        // A null listener on empty or non-editing rows clears any listener that a recycled row
        // kept from an earlier filled slot.
        view.findViewById(R.id.univ_tj_tv).setOnClickListener(empty || !editing ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is blanked before any request, so the list updates at once; the
                // captured univ still holds the id the request and listener need.
                univs.set(position, new Univ());
                notifyDataSetChanged();
                // With an empty formId, the item is deleted remotely by id and the listener fires
                // only on success; otherwise the listener fires right away with no request.
                if (EmptyUtils.isEmpty(formId)) {
                    HttpRequests.deleteApplyItem(context, univ.getId(), "1", new FollowCallback() {
                        @Override
                        public void onSuccess() {
                            listener.onClick(univ);
                        }
                    });
                } else {
                    listener.onClick(univ);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A filled slot outside editing opens majors, an empty slot picks a new university
                // with isNew true, and a filled slot while editing replaces its university with
                // isNew false.
                if (!empty && !editing) {
                    openMajors(position, univ);
                } else {
                    pickUniv(position, univ, empty);
                }
            }
        });
        return view;
    }

    /** A filled slot opens its university's majors; the result comes back to HpFormActivity (4004). */
    private void openMajors(int position, Univ univ) {
        // The slot's Univ goes with the adapter's batch, score, year and form values under short
        // keys; position is the slot's zero-based index.
        Intent intent = new Intent(context, FormMajorActivity.class);
        intent.putExtra("form", univ);
        intent.putExtra("pc", pici);
        intent.putExtra("wl", wenLi);
        intent.putExtra("kf", grade);
        intent.putExtra("year", year);
        intent.putExtra("zyid", formId);
        intent.putExtra("max", majNum);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, 4004);
    }

    private void pickUniv(final int position, Univ old, boolean isNew) {
        // The request carries the old Univ, its position and whether the slot was empty, together
        // with the adapter's type, batch, score, wenLi and report.
        ComponentLauncher.send(new RouteRequest.MatchGradeListRequest(old, position, type, pici, null, null,
                wenLi, grade, report, true, isNew, null), new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                // A failed result, or a context that is not an HpFormActivity, drops the pick
                // silently.
                if (!result.isSuccess() || !(context instanceof HpFormActivity)) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // Only these six result items are copied into a fresh map, which onSelected
                // receives.
                for (String key : new String[]{"univ", "UNIV_OLD", "tbid", "type", "position", "is_new"}) {
                    params.put(key, result.getDataItem(key));
                }
                ((HpFormActivity) context).onSelected(params);
            }
        });
    }
}
