/*
 * IjkVideoView subclass that also holds a back reference to the IPolyvVideoView wrapping it;
 * PolyvBaseMediaController reads that reference to reach the Polyv view from an Android
 * MediaPlayerControl.
 */
package com.easefun.polyvsdk.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.ijk.widget.media.IjkVideoView;

class PolyvIjkVideoView extends IjkVideoView implements IPolyvIjkVideoView {
    /**
     * Stays null until setPolyvVideoView is called, and getPolyvVideoView returns it as is.
     */
    private IPolyvVideoView polyvVideoView = null;

    public PolyvIjkVideoView(Context context) {
        super(context);
    }

    public PolyvIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PolyvIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IPolyvVideoView getPolyvVideoView() {
        return polyvVideoView;
    }

    public void setPolyvVideoView(IPolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
    }
}
