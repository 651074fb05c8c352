package com.prinetra.university.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that tells how far its content has scrolled (in px from the top) and whose pull-up past
 * the last item can be switched off.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** Told the scroll distance from the top of the list's content whenever the list scrolls. */
    public static class OnScrollChangedListener {
        public void onScrollChanged(Context context, int scrollY) {
        }
    }

    private boolean canPullUp = true;
    private OnScrollChangedListener onScrollChangedListener;
    /** The heights of the rows seen so far, by position, to add up the rows scrolled past. */
    private final SparseIntArray rowHeights = new SparseIntArray();

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /** The distance the content has scrolled: the rows above the first visible one plus its hidden part. */
    public int getContentScrollY() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            rowHeights.put(firstPosition + i, getChildAt(i).getHeight());
        }
        int scrollY = -first.getTop();
        for (int i = 0; i < firstPosition; i++) {
            scrollY += rowHeights.get(i);
        }
        return scrollY;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (!canPullUp && deltaY > 0) {
            deltaY = 0;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(getContext(), getContentScrollY());
        }
    }
}
