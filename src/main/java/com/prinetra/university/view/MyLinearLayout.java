/*
 * A LinearLayout that reports whether it is between a measure and the next layout. onMeasure sets
 * measuring and onLayout clears it; the flag is readable through isMeasuring or the public field.
 */
package com.prinetra.university.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    /**
     * Public and writable, so outside code can change it too.
     */
    public boolean measuring;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring=true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measuring=false;
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isMeasuring() {
        return measuring;
    }
}
