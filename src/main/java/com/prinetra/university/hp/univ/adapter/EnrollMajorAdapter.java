/*
 * Turns each MajorScore into a row: the major is the title, and the year, batch and minimum,
 * maximum and average scores form the detail.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import android.os.Bundle;
import com.prinetra.university.hp.univ.bean.MajorScore;

import java.util.List;

/**
 * The admission scores of a university's majors.
 */
public class EnrollMajorAdapter extends RowAdapter<MajorScore> {
    private String wl;

    public EnrollMajorAdapter(Context context, List<MajorScore> items) {
        super(context, items);
    }

    public EnrollMajorAdapter(Context context, Bundle arguments, List<MajorScore> items) {
        this(context, items);
    }

    public void setWl(String wl) {
        this.wl = wl;
    }

    @Override
    protected String title(MajorScore item) {
        return item.getMajor();
    }

    @Override
    protected String detail(MajorScore item) {
        // With min 500, max 560 and avg 530 the detail ends "最低分 500  最高分 560  平均分 530", after the
        // year and batch separated by a space.
        return item.getYear() + " " + item.getPici() + "  最低分 " + item.getMin() + "  最高分 " + item.getMax() + "  平均分 " + item.getAvg();
    }
}
