package com.prinetra.baselibrary.base;

/**
 * A presenter drives one view; the screen attaches the view when it is created and detaches it when
 * it is destroyed.
 */
public class BasePresent<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
