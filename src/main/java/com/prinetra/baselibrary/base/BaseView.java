package com.prinetra.baselibrary.base;

/**
 * Marker of the views that a {@link BasePresent} drives.
 */
public interface BaseView {
}
