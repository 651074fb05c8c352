/*
 * Lists VIP questions in a RecyclerView. Each row is inflated from item_vip_question and gets the
 * question and answer of the list entry at the same position. The list is kept by reference, not
 * copied, so the owner must notify the adapter after changing it.
 */
package com.prinetra.university.mine.superVip.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.university.bean.vip.VipQuestionBean;
import com.prinetra.university.common_work.R;

import java.util.List;

/**
 * One row per VIP question with its answer.
 */
public class SuperVipQuestionAdapter extends RecyclerView.Adapter<SuperVipQuestionAdapter.ViewHolder> {

    private final List<VipQuestionBean> questions;
    private final Activity activity;

    public SuperVipQuestionAdapter(List<VipQuestionBean> questions, Activity activity) {
        this.questions = questions;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies its layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_vip_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipQuestionBean bean = questions.get(position);
        holder.question.setText(bean.getQuestion());
        holder.answer.setText(bean.getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds the two text views, found once per inflated row, so rebinding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);
        }
    }
}
