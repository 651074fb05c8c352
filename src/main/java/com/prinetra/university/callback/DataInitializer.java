package com.prinetra.university.callback;

/**
 * A screen that (re)loads its data, from the first page when refreshing.
 */
public interface DataInitializer {
    void initData(boolean refresh);
}
