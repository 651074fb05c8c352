package com.prinetra.university.valid.validator;

import android.content.Context;

import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.valid.Valid;

/**
 * Holds while the screen that asked is still alive, so that nothing starts from a closed screen.
 */
public class ActivityValidator implements Valid {

    private final Context context;

    public ActivityValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return DisplayUtils.isContextValid(context);
    }

    @Override
    public void doValid() {
    }
}
