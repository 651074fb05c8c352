/*
 * Words one row per Recruit for RowAdapter: the major is the title, and the detail line gives
 * places, years of study and fee. When showType is on, the item's batch goes in front of the
 * detail line.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Recruit;

import java.util.List;

/**
 * The enrollment plan of a vocational college, by major.
 */
public class RecruitGzgzAdapter extends RowAdapter<Recruit> {
    /**
     * False until setShowType is called, so by default no batch is shown.
     */
    private boolean showType;

    public RecruitGzgzAdapter(Context context, List<Recruit> items) {
        super(context, items);
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    @Override
    protected String title(Recruit item) {
        return item.getMajor();
    }

    @Override
    protected String detail(Recruit item) {
        // Example: num "50", xz "3" and fee "5000" give "计划 50人  学制 3年  学费 5000". With showType on
        // and pici "P", the line starts with "P ". A null value prints as "null" through string
        // concatenation.
        return (showType ? item.getPici() + " " : "") + "计划 " + item.getNum() + "人  学制 " + item.getXz() + "年  学费 " + item.getFee();
    }
}
