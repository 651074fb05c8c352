/*
 * Abstract FrameLayout base for media controllers that gives empty defaults for
 * IPolyvMediaController, so a subclass overrides only the hooks it needs. Its final setMediaPlayer
 * bridges an Android MediaController.MediaPlayerControl to the Polyv overloads by unwrapping the
 * video view the control belongs to.
 */
package com.easefun.polyvsdk.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

public abstract class PolyvBaseMediaController extends FrameLayout implements IPolyvMediaController {

    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns null by default; subclasses that build their own controller layout override it.
     */
    protected View makeControllerView() {
        return null;
    }

    protected void initControllerView(View v){

    }

    @Override
    public void setViewBitRate(String bitRate, int playPosition){

    }

    @Override
    public void setMediaPlayer(IPolyvVideoView videoView) {

    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {

    }

    /**
     * Final no-op, so no subclass can give showOnce any behaviour.
     */
    @Override
    @Deprecated
    public final void showOnce(View view) {

    }

    @Override
    public final void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl) {
        // The cast requires the passed control to be a PolyvIjkVideoView; any other implementation
        // throws ClassCastException here.
        PolyvIjkVideoView polyvIjkVideoView = (PolyvIjkVideoView) mediaPlayerControl;
        setMediaPlayer(polyvIjkVideoView.getPolyvVideoView());
        // Hands the same view to the MediaPlayerControl overload as well, and this cast throws
        // unless the view implements MediaPlayerControl. A view that was never set passes through
        // both calls as null.
        setMediaPlayer((MediaPlayerControl) polyvIjkVideoView.getPolyvVideoView());
    }

    @Override
    public void release() {

    }

    @Override
    public void destroy() {

    }

    /**
     * @deprecated use {@link IPolyvMediaPlayerControl} instead to get methods implement by
     * {@link IPolyvMediaPlayerControl}
     */
    @Deprecated
    public interface MediaPlayerControl extends IPolyvMediaPlayerControl {

        void pause(boolean issue);

        void seekTo(long pos);
    }
}
