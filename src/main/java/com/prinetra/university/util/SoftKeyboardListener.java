/*
 * Detects the soft keyboard showing and hiding by measuring the decor view's visible display frame
 * height on every global layout pass. The first height becomes the baseline. A drop of more than
 * 200 pixels reports shown with the drop size, a rise of more than 200 reports hidden, and both
 * move the baseline to the new height. Smaller changes leave the baseline as it was.
 */
package com.prinetra.university.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Listens for and notifies listeners of keyboard-visibility changes. Assumes keyboard is hidden
 * when Activity starts.
 *
 */
public class SoftKeyboardListener {
    private static final String TAG = "SoftKeyBoardListener";

    /**
     * Zero means no height has been measured yet.
     */
    int visibleHeight;
    private OnKeyboardVisibilityListener listener;
    private View decorView;

    /**
     * Register a new SoftKeyboardListener
     *
     * @param activity The calling activity
     * @param listener The callback that will run
     */
    public static void attach(Activity activity, OnKeyboardVisibilityListener listener) {
        // The instance is not stored; it stays reachable through the layout listener registered on
        // the view tree observer.
        new SoftKeyboardListener(activity).setListener(listener);
    }

    public SoftKeyboardListener(final Activity activity) {
        decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeightNew = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = visibleHeightNew;
                    return;
                } else if (visibleHeight == visibleHeightNew) {
                    return;
                }else if (visibleHeight - visibleHeightNew > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(visibleHeight - visibleHeightNew);
                    }
                    visibleHeight = visibleHeightNew;
                    return;
                }else if (visibleHeightNew - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeightNew - visibleHeight);
                    }
                    visibleHeight = visibleHeightNew;
                    return;
                }


            }
        });
    }

    private void setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }


    public interface OnKeyboardVisibilityListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden(int keyboardSize);
    }

}
