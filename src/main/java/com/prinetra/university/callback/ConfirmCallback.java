package com.prinetra.university.callback;

/**
 * What a dialog's confirm button does; returning true lets the dialog close. Input dialogs hand
 * over the text that was entered.
 */
public abstract class ConfirmCallback {

    public boolean onConfirm() {
        return true;
    }

    public boolean onConfirm(String text) {
        return onConfirm();
    }

    /** The cancel button of a dialog given no cancel callback; returning true lets the dialog close. */
    public boolean onCancel() {
        return true;
    }
}
