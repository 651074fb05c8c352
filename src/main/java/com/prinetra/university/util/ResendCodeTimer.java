/*
 * Counts down on a TextView. Each tick disables the view, swaps in the disabled background and
 * shows the remaining whole seconds. onFinish re-enables it with the enabled background and the
 * user_code text.
 */
package com.prinetra.university.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinetra.university.common_work.R;

public class ResendCodeTimer extends CountDownTimer {
    private TextView textView;
    private int disabledBackground;
    private int enabledBackground;

    public ResendCodeTimer(long millisInFuture, long countDownInterval,TextView textView,int enabledBackground,int disabledBackground) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.disabledBackground = disabledBackground;
        this.enabledBackground = enabledBackground;
    }

    /**
     * With no TextView, onTick and onFinish return at once, so the timer runs without touching any
     * UI.
     */
    public ResendCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if (textView == null) {
            return;
        }
        textView.setEnabled(true);
        textView.setBackgroundResource(enabledBackground);
        textView.setText(R.string.user_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) {
            return;
        }
        textView.setEnabled(false);
        textView.setBackgroundResource(disabledBackground);
        // Integer division floors the value, so 59500 ms left shows 59.
        textView.setText("重新发送"+(millisUntilFinished/1000) + "秒");
    }
}
