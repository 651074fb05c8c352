package com.prinetra.baselibrary.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

/**
 * Gaps (in dp) around the items of a grid of spanCount columns (orientation 1, vertical) or rows
 * (0, horizontal). Items at the grid's sides get their side gap only where sideEdge is 1, those at
 * its start and end only where endEdge is 1; the gaps are painted in the config's colour.
 */
public class HongtuSpaceItemDecoration extends SpaceItemDecoration {
    private final int orientation;
    private final int spanCount;
    private final int left, top, right, bottom;
    private final boolean sideEdge, endEdge;

    public HongtuSpaceItemDecoration(int orientation, int spanCount, int left, int top, int right, int bottom,
                                     int sideEdge, int endEdge, DecorationConfig config) {
        super(px(left), px(top), px(right), px(bottom), config);
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.left = px(left);
        this.top = px(top);
        this.right = px(right);
        this.bottom = px(bottom);
        this.sideEdge = sideEdge == 1;
        this.endEdge = endEdge == 1;
    }

    private static int px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lane = position % spanCount;
        boolean firstLine = position < spanCount;
        boolean lastLine = position / spanCount == (count - 1) / spanCount;
        boolean firstLane = lane == 0;
        boolean lastLane = lane == spanCount - 1;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(firstLane && !sideEdge ? 0 : left, firstLine && !endEdge ? 0 : top,
                    lastLane && !sideEdge ? 0 : right, lastLine && !endEdge ? 0 : bottom);
        } else {
            outRect.set(firstLine && !endEdge ? 0 : left, firstLane && !sideEdge ? 0 : top,
                    lastLine && !endEdge ? 0 : right, lastLane && !sideEdge ? 0 : bottom);
        }
    }
}
