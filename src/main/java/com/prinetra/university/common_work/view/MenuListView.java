package com.prinetra.university.common_work.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A row's menu of actions (such as delete), laid out in one line and opened or closed by
 * toggle. It shows only while open and given an adapter.
 */
public class MenuListView extends RecyclerView {

    private boolean open;

    public MenuListView(@NonNull Context context) {
        this(context, null);
    }

    public MenuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLeftPos(true);
        update();
    }

    /** Items start at the left edge when true, at the right edge otherwise. */
    public void setLeftPos(boolean leftPos) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, !leftPos));
    }

    public void toggle() {
        open = !open;
        update();
    }

    /** Shows the menu when it is open and has an adapter, hides it otherwise. */
    public void update() {
        setVisibility(open && getAdapter() != null ? VISIBLE : GONE);
    }
}
