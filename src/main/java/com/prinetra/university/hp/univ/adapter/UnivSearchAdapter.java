/*
 * Shows each Univ as its name over its location; unlike UnivAdapter, it has no switches and no
 * state of its own.
 */
package com.prinetra.university.hp.univ.adapter;

import android.content.Context;

import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

/**
 * Universities found by name, as suggestions while typing.
 */
public class UnivSearchAdapter extends RowAdapter<Univ> {
    public UnivSearchAdapter(Context context, List<Univ> items) {
        super(context, items);
    }

    @Override
    protected String title(Univ item) {
        return item.getName();
    }

    @Override
    protected String detail(Univ item) {
        return item.getLocation();
    }
}
