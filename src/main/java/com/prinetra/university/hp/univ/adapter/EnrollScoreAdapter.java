/*
 * Turns each Score into a row: the year, sometimes with its batch, as the title, and the scores,
 * sometimes with the lowest rank, as the detail. The caller sets flags to choose these columns.
 * reset restores the defaults but leaves gzgz as it was.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Score;

import java.util.List;

/**
 * The admission scores of a university by year; the columns shown follow the exam region.
 */
public class EnrollScoreAdapter extends RowAdapter<Score> {
    /**
     * Only showBatch starts true.
     */
    private boolean gzgz, showBatch = true, showDiff, showSelect, showGzgzType;

    public EnrollScoreAdapter(Context context, List<Score> items) {
        super(context, items);
    }

    /** Back to the default columns: year and batch with the scores. */
    public void reset() {
        showBatch = true;
        showDiff = false;
        showSelect = false;
        showGzgzType = false;
    }

    public void setGzgz(boolean gzgz) {
        this.gzgz = gzgz;
    }

    public void setShowBatch(boolean showBatch) {
        this.showBatch = showBatch;
    }

    public void setShowDiff(boolean showDiff) {
        this.showDiff = showDiff;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setShowGzgzType(boolean showGzgzType) {
        this.showGzgzType = showGzgzType;
    }

    @Override
    protected String title(Score item) {
        // && binds tighter than ||, so the batch shows when showBatch is set, or when gzgz and
        // showGzgzType are both set. With showBatch false, gzgz true and showGzgzType false, the
        // title is the year alone.
        return item.getYear() + (showBatch || gzgz && showGzgzType ? " " + item.getPici() : "");
    }

    @Override
    protected String detail(Score item) {
        // The lowest rank is appended when either showDiff or showSelect is set.
        return "最低分 " + item.getMin() + "  最高分 " + item.getMax() + "  平均分 " + item.getAvg() + (showDiff || showSelect ? "  最低位次 " + item.getRank() : "");
    }
}
