/*
 * Rows of an enrollment plan: each batch is a row titled by its batch, with its majors and planned
 * counts as the detail, one line per major.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Recruit;
import com.prinetra.university.hp.univ.bean.RecruitWithBatchBean;

import java.util.List;

/**
 * A university's enrollment plan: one row per batch listing its majors.
 */
public class RecruitBatchAdapter extends RowAdapter<RecruitWithBatchBean> {
    public RecruitBatchAdapter(Context context, List<RecruitWithBatchBean> items) {
        super(context, items);
    }

    @Override
    protected String title(RecruitWithBatchBean item) {
        return item.getPici();
    }

    @Override
    protected String detail(RecruitWithBatchBean item) {
        return majors(item);
    }

    private static String majors(RecruitWithBatchBean item) {
        StringBuilder sb = new StringBuilder();
        for (Recruit recruit : item.getRecruits()) {
            sb.append(recruit.getMajor()).append("  计划 ").append(recruit.getNum()).append("人\n");
        }
        // trim drops the newline after the last major, and a batch with no recruits gives an empty
        // detail.
        return sb.toString().trim();
    }
}
