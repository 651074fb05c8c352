// Stand-in for pluginwidget's view.recyclerview.decoration.SpaceItemDecoration (com.lyb.besttimer.pluginwidget): fixed gaps around items, painted in a colour.
package com.lyb.besttimer.pluginwidget.view.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int left, int top, int right, int bottom, DecorationConfig config) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint.setColor(config.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - left, child.getTop() - top, child.getLeft(), child.getBottom() + bottom, paint);
            c.drawRect(child.getRight(), child.getTop() - top, child.getRight() + right, child.getBottom() + bottom, paint);
            c.drawRect(child.getLeft(), child.getTop() - top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + bottom, paint);
        }
    }
}
