/*
 * Rows of recommended universities: the name is the title, and location, explain and gl form the
 * detail; a gl of 65 ends the detail with "65%".
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

/**
 * Other universities recommended for the same score, with their admission chance.
 */
public class RecommendAdapter extends RowAdapter<Univ> {
    public RecommendAdapter(Context context, List<Univ> items) {
        super(context, items);
    }

    @Override
    protected String title(Univ item) {
        return item.getName();
    }

    @Override
    protected String detail(Univ item) {
        return item.getLocation() + "  " + item.getExplain() + " " + item.getGl() + "%";
    }
}
