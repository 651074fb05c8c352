package com.prinetra.university.common_work.binding;

import android.view.View;

/**
 * The click handler that layouts bind as a variable.
 */
public interface ClickListener {
    void onClick(View view);
}
