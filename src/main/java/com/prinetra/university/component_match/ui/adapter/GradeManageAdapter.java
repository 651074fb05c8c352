/*
 * Backs a list of saved grade records held in a Vector. It draws one numbered row per record and,
 * in delete mode, a delete button that opens a confirmation popup. Confirming runs a background
 * POST with the record's id; when the reply's code is "200", the record is removed from that same
 * Vector and the list is redrawn. gradeType picks the score format in the rows and the province
 * name in the popup tip, and a deleteMode change shows only in rows drawn afterwards. The context
 * must be an Activity, because the popup casts it to dim the window.
 */
package com.prinetra.university.component_match.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinetra.university.common_work.bean.GradeRankManage;
import com.prinetra.university.component_match.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.ProgressTaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class GradeManageAdapter extends BaseAdapter {
    private static final String TAG = "GradeManageAdapter";
    private Context context;
    /**
     * Held by reference, not copied. A successful delete removes the record from this Vector, so
     * the caller's list shrinks too, and setGrades swaps the list without redrawing.
     */
    private Vector<GradeRankManage> grades;
    private boolean deleteMode;
    /**
     * Compared with "11" in getView. Null or any other value gives the single-score format.
     */
    private String gradeType;

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public Vector<GradeRankManage> getGrades() {
        return grades;
    }

    public void setGrades(Vector<GradeRankManage> grades) {
        this.grades = grades;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public GradeManageAdapter(Context context, Vector<GradeRankManage> grades) {
        this.context = context;
        this.grades = grades;
        deleteMode = false;
    }

    @Override
    public int getCount() {
        // A null grades list makes this throw NullPointerException.
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the ids of later rows shift down by one after an
        // earlier record is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled. A row is inflated and its holder stored as the tag only when no view
        // is passed in; otherwise the holder comes back from the tag. Every state set below
        // therefore has to be set on both branches, or a recycled row keeps values from another
        // record.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.match_grade_manage_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GradeRankManage gradeRankManage = grades.get(position);

        // Rows are numbered from 1. Position 0 shows "1. ", then the wl name when not isXgk or the
        // subject text otherwise, then " - ".
        if (!DisplayUtils.isXgk(context)) {
            viewHolder.typeTv.setText(position + 1 + ". " + DisplayUtils
                    .getWlName(gradeRankManage.getWl()) + " - ");
        } else {
            viewHolder.typeTv.setText(position + 1 + ". " + DisplayUtils.getSubjectText(gradeRankManage, true) + "" +
                    " - ");
        }
        // With gradeType "11", grade "600" and select grades "A" and "B" display as "600 A B"; any
        // other type shows only the grade.
        if (TextUtils.equals(gradeType, "11")) {
            viewHolder.scoreTv.setText(String.format("%s %s %s", gradeRankManage.getGrade(),
                    gradeRankManage.getSelect_grade1(), gradeRankManage.getSelect_grade2()));
        } else {
            viewHolder.scoreTv.setText(gradeRankManage.getGrade());
        }
        // Status "1" marks the record as selected. All three views get the same selected state so
        // their selectors change together, and the else branch resets rows that were recycled from
        // a selected record.
        if ("1".equals(gradeRankManage.getStatus())) {
            viewHolder.typeTv.setSelected(true);
            viewHolder.scoreTv.setSelected(true);
            viewHolder.selectedIv.setSelected(true);
        } else {
            viewHolder.typeTv.setSelected(false);
            viewHolder.scoreTv.setSelected(false);
            viewHolder.selectedIv.setSelected(false);
        }
        // The click listener captures this call's position, and the popup and the delete request
        // both act on the record at that index.
        if (deleteMode) {
            viewHolder.deleteTv.setVisibility(View.VISIBLE);
            viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeletePopup(v, position);
                }
            });
        } else {
            viewHolder.deleteTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a new popup on each click. It is focusable and has a background drawable, so a touch
     * outside dismisses it. The window is dimmed to 0.5 just before showing, and the dismiss
     * listener restores 1.0 whether the popup closes by cancel, by an outside touch or after a
     * successful delete.
     */
    private void showDeletePopup(View target, final int position) {
        View deletePopup = LayoutInflater.from(context).inflate(R.layout.match_grade_delete_pop, null);
        PopViewHolder viewHolder = new PopViewHolder(deletePopup);
        final PopupWindow popupWindow = new PopupWindow(deletePopup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha((Activity) context, 1.0f);
            }
        });
        GradeRankManage gradeRankManage = grades.get(position);
        // The tip is the formatted province string for gradeType, followed by the record's wl name
        // and grade, separated by spaces.
        viewHolder.deleteTipTv.setText(context.getString(R.string.hp_grade_delete_tip,
                DisplayUtils.getProvinceName(gradeType)) + " " + DisplayUtils.getWlName(gradeRankManage.getWl()) + " " +
                gradeRankManage.getGrade());

        viewHolder.deleteConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGrade(popupWindow, position);
            }
        });

        viewHolder.deleteCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        DisplayUtils.setBackgroundAlpha((Activity) context, 0.5f);
        popupWindow.showAtLocation(target, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * doInBackground returns the Boolean from requestDelete, and onSuccess passes it to
     * handleResult, which acts only on true. A false result leaves both the popup and the list as
     * they were.
     */
    private void deleteGrade(final PopupWindow popupWindow, final int position) {
        new ProgressTaskExecutor(context) {
            private Vector<GradeRankManage> grades;

            @Override
            public void onSuccess(Object result) {
                handleResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestDelete();
            }

            public Boolean requestDelete() throws Exception {
                Map<String, String> params = new HashMap<String, String>();
                // GradeManageAdapter.this is needed to reach the adapter's list, because the
                // executor declares its own field with the same name.
                GradeRankManage gradeRankManage = GradeManageAdapter.this.grades.get(position);
                params.put("id", gradeRankManage.getId());
                DialogUtils.log(TAG, "hp grade delete url:http://www.school.example/yd/v3wode/cjsc,params:" + params.toString());
                String result = HttpClientProvider.getHttpClient(getContext()).post("http://www.school.example/yd/v3wode/cjsc", params);
                // A leading byte order mark would stop the JSON parser, so it is cut off before
                // parsing.
                if (result != null && result.startsWith("\uFEFF")) {
                    result = result.substring(1); // 消除utf-8 bom
                }
                DialogUtils.log(TAG, "hp grade delete result:" + result);
                // A reply that isn't a JSON object, or that lacks code, throws JSONException out
                // of requestDelete.
                JSONObject jObject = new JSONObject(result);
                String code = jObject.getString("code");
                // Only "200" counts as deleted. "9001" and every other code return false; other
                // codes first log the reply's message, which getString requires to be present.
                if ("200".equals(code)) {
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, jObject.getString("message"));
                    return false;
                }

            }

            public void handleResult(Boolean result) {
                if (result) {
                    // Fetches the record at the captured index again, removes that object from the
                    // shared Vector and redraws the list before closing the popup.
                    GradeRankManage gradeRankManage = GradeManageAdapter.this.grades.get(position);
                    GradeManageAdapter.this.grades.remove(gradeRankManage);
                    notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    /**
     * Row holder whose four views are filled by ButterKnife.bind in the constructor, so they can
     * be used as soon as it is created.
     */
    static class ViewHolder {
        @BindView(R.id.typeTv)
        TextView typeTv;
        @BindView(R.id.scoreTv)
        TextView scoreTv;
        @BindView(R.id.selectedIv)
        ImageView selectedIv;
        @BindView(R.id.deleteTv)
        TextView deleteTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same pattern for the popup's tip, cancel and confirm views.
     */
    static class PopViewHolder {
        @BindView(R.id.deleteTipTv)
        TextView deleteTipTv;
        @BindView(R.id.deleteCancelTv)
        TextView deleteCancelTv;
        @BindView(R.id.deleteConfirmTv)
        TextView deleteConfirmTv;

        PopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
