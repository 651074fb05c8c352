package com.prinetra.university.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.prinetra.university.R;

/**
 * An input whose delete icon (the right-hand drawable) clears the text when tapped. The icon
 * shows while the field has focus and text.
 */
public class EditTextWithDel extends EditText {

    public EditTextWithDel(Context context) {
        super(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the delete icon on focus with text, hides it otherwise. */
    public void handleFocusChange(boolean hasFocus) {
        Drawable icon = hasFocus && length() > 0 ? ContextCompat.getDrawable(getContext(), R.drawable.delete_text) : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], icon, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable delete = getCompoundDrawables()[2];
        if (delete != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - delete.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
