/*
 * Callback that receives one chosen value as a string.
 */
package com.prinetra.university.common_work.interfaces;

public interface StringCallback {
    void onValueSelected(String value);
}
