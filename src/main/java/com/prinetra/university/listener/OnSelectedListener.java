package com.prinetra.university.listener;

import android.widget.AdapterView;

/**
 * Told which item of a list was chosen.
 */
public interface OnSelectedListener {
    void onSelected(AdapterView<?> parent, int position);
}
