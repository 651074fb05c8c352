/*
 * When any RadioButton under this layout, at any depth, becomes checked, every other RadioButton
 * under it is unchecked. addView hooks each child as it is added, searching nested ViewGroups for
 * buttons and giving them one shared listener. On a check, that listener walks the whole tree from
 * this group down and unchecks every button except the one just checked.
 */
package com.prinetra.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside other layouts: checking any button in it, however
 * deep, unchecks the others.
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * Shared by every hooked button. It acts only when a button turns on, so the setChecked(false)
     * calls made during the walk come back here as unchecks and do nothing.
     */
    private final CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                uncheckOthers(MyRadioGroup.this, button);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Hooks the buttons that the child holds at the moment it is added.
        listen(child);
    }

    private void listen(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(exclusive);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listen(group.getChildAt(i));
            }
        }
    }

    /**
     * Depth-first walk. The checked button is matched by identity, so only that exact instance
     * stays on.
     */
    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }
}
