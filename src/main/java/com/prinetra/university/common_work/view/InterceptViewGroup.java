/*
 * FrameLayout that reports taps starting outside a set of registered vip views, without changing
 * how touches are delivered. On each DOWN, onInterceptTouchEvent records whether the touch point
 * lies inside any vip view's on-screen rectangle. dispatchTouchEvent receives every event before
 * that interception step, and it fires the callback on UP when the DOWN was outside all of them.
 * Callers add views through getVipViews() and set the callback with setInterceptCall().
 */
package com.prinetra.university.common_work.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class InterceptViewGroup extends FrameLayout {

    private InterceptCallback interceptCall;
    /**
     * While this list is empty the group does no hit testing and never fires the callback.
     */
    private List<View> vipViews;
    private boolean intercepted;

    public InterceptViewGroup(@NonNull Context context) {
        super(context);
        vipViews = new ArrayList<>();
        intercepted = false;
    }

    public InterceptViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        vipViews = new ArrayList<>();
        intercepted = false;
    }

    public InterceptViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        vipViews = new ArrayList<>();
        intercepted = false;
    }

    /**
     * Returns the backing list itself, so views added to it take part from the next DOWN on.
     */
    public List<View> getVipViews() {
        return vipViews;
    }

    public void setInterceptCall(InterceptCallback interceptCall) {
        this.interceptCall = interceptCall;
    }

    /**
     * Rectangles are rebuilt on every DOWN from the views' current screen positions, so vip views
     * that have moved or scrolled are tested where they are now.
     */
    private List<Rect> getVipRects() {
        List<Rect> vipRects = new ArrayList<>();
        for (View vipView : vipViews) {
            int[] location = new int[2];
            vipView.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + vipView.getWidth(), location[1] + vipView.getHeight());
            vipRects.add(rect);
        }
        return vipRects;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (vipViews.size() > 0) {
            // The flag is set on each DOWN and kept through the gesture, so it is true only when
            // the DOWN landed inside a vip view.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    intercepted = false;
                    for (Rect rect : getVipRects()) {
                        // Raw coordinates are screen-based, matching getLocationOnScreen(). For
                        // example, a vip view at (100, 200) sized 50x40 catches raw points in
                        // [100,150) x [200,240).
                        if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            intercepted = true;
                            break;
                        }
                    }
                    break;
            }
        }
        // Always defers to FrameLayout, so the flag never takes events away from children.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is read before super dispatches, so it holds the result of this gesture's DOWN.
        if (vipViews.size() > 0 && !intercepted) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    // Fires on UP when the gesture's DOWN was not inside a vip view.
                    if (interceptCall != null) {
                        interceptCall.onIntercept();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface InterceptCallback {
        void onIntercept();
    }
}
