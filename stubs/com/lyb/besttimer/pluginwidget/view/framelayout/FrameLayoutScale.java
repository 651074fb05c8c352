// Stand-in for pluginwidget's view.framelayout.FrameLayoutScale (com.lyb.besttimer.pluginwidget): a FrameLayout container.
package com.lyb.besttimer.pluginwidget.view.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutScale extends FrameLayout {
    public FrameLayoutScale(Context context) {
        super(context);
    }

    public FrameLayoutScale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
