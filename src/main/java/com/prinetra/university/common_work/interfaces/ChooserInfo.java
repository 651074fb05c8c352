/*
 * Contract a chooser field implements to expose its flags, hint, default and selected items, and
 * value.
 */
package com.prinetra.university.common_work.interfaces;

import com.prinetra.university.bean.IdAndName;

public interface ChooserInfo {
    boolean isEnabled();

    String getHint();

    boolean isRequired();

    IdAndName getDefaultItem();

    String getValueText();

    IdAndName getSelectedItem();

    String getValue();
}
