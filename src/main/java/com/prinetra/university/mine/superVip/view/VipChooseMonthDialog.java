/*
 * Builds its content in code rather than from a layout: a vertical LinearLayout holding a
 * NumberPicker and a confirm text. Confirming passes the picker's current value to the listener,
 * if one is set, and then dismisses the dialog.
 */
package com.prinetra.university.mine.superVip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Lets the user pick how many months (1 to 12) to renew; the listener gets the choice on confirm.
 */
public class VipChooseMonthDialog extends Dialog {

    public interface MonthChooseListener {
        void onMonthChosen(int months);
    }

    /**
     * May stay null, and then confirming only closes the dialog. It is read at click time, so it
     * can be set before or after show.
     */
    private MonthChooseListener monthChooseListener;

    public VipChooseMonthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMonthChooseListener(MonthChooseListener monthChooseListener) {
        this.monthChooseListener = monthChooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final NumberPicker picker = new NumberPicker(getContext());
        // The minimum is set before the maximum. setMinValue raises the picker's value to 1, so
        // confirming without scrolling reports one month.
        picker.setMinValue(1);
        picker.setMaxValue(12);
        layout.addView(picker);
        TextView sure = new TextView(getContext());
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthChooseListener != null) {
                    monthChooseListener.onMonthChosen(picker.getValue());
                }
                // Runs whether or not a listener is set, so confirming always closes the dialog.
                dismiss();
            }
        });
        layout.addView(sure);
        setContentView(layout);
    }
}
