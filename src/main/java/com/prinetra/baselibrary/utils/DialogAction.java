package com.prinetra.baselibrary.utils;

/**
 * What a dialog's button does; true lets the dialog close.
 */
public interface DialogAction {
    boolean action();
}
