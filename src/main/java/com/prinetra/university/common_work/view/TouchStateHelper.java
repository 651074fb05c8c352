/*
 * Turns touches on the host's root view into a press state machine that is reported to a
 * StateListener. A DOWN emits DO_START then DO_IN. Moves of the tracked pointer switch between
 * DO_IN and DO_OUT according to the view bounds. Lifting that pointer runs finishTouch(), which
 * emits DONE or UNDO and then IDLE. The enabled flag is cleared by finishTouch() and set again on
 * DOWN, so later moves and ups of a finished gesture do nothing.
 */
package com.prinetra.university.common_work.view;

import android.view.MotionEvent;
import android.view.View;

import com.prinetra.university.common_work.binding.TouchHost;

public class TouchStateHelper {
    public enum STATE {
        IDLE, // 空闲
        DO_START, // 开始
        DO_IN, // 进入View内部
        DO_OUT, // 进入View外部
        DONE, // 在View内部抬起
        UNDO // 在View外部抬起
    }

    public interface StateListener {
        void onStateChanged(STATE state);
    }

    private final TouchHost host;
    private boolean enabled;
    private StateListener listener;
    /**
     * Starts as null, so the DO_START of the first gesture is always reported.
     */
    private STATE state;

    public TouchStateHelper(TouchHost host) {
        this.enabled = true;
        this.host = host;
        // The touch listener is installed during construction, so host.getRoot() must already
        // return the view.
        bindTouchListener();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies only on a real change, so repeated MOVE events inside the view report DO_IN once.
     */
    public void setState(STATE state) {
        if (this.state != state) {
            this.state = state;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Can also be called from outside to end a press early; if called while IDLE it emits nothing.
     */
    public void finishTouch() {
        enabled = false;
        if (state == STATE.DO_IN) {
            setState(STATE.DONE);
        } else if (state == STATE.DO_OUT) {
            setState(STATE.UNDO);
        }
        setState(STATE.IDLE);
    }

    private void bindTouchListener() {
        host.getRoot().setOnTouchListener(new View.OnTouchListener() {
            private int pointerId;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录此次点击的事件序列ID，以供排除其他事件序列的干扰
                        pointerId = event.getPointerId(0);
                        setState(STATE.DO_START);
                        setState(STATE.DO_IN);
                        enabled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For MOVE the action index is 0, so this follows the first pointer, and
                        // only while it is the pointer that went down.
                        if (enabled && event.getPointerId(event.getActionIndex()) == pointerId) {
                            float x = event.getX(event.getActionIndex());
                            float y = event.getY(event.getActionIndex());
                            // 判断是否已经进入view内部
                            if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                                // 事件还在进行，但手指已经移出组件之外
                                setState(STATE.DO_OUT);
                            } else {
                                // 手指已移动进入组件区域
                                setState(STATE.DO_IN);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    // POINTER_UP is handled too, so lifting the tracked finger ends the press even
                    // while another finger stays down.
                    case MotionEvent.ACTION_UP:
                        if (enabled) {
                            // 判断是否此次抬起是否与按下是同一个事件序列
                            if (event.getPointerId(event.getActionIndex()) == pointerId) {
                                finishTouch();
                            }
                        }
                        break;
                }
                // Returning true consumes every event, which keeps the MOVE and UP events of each
                // gesture coming to this listener.
                return true;
            }
        });
    }
}
