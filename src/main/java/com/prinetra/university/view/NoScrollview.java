package com.prinetra.university.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that never takes a gesture from its children: a list or table inside keeps its
 * own scrolling, and the page scrolls only from touches that no child uses.
 */
public class NoScrollview extends ScrollView {

    public NoScrollview(Context context) {
        super(context);
    }

    public NoScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
