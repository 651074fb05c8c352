/*
 * Serializable task run with an activity, a list item holder and optional extra arguments, so
 * instances can be stored in bundles.
 */
package com.prinetra.university.common_work.interfaces;

import com.prinetra.baselibrary.base.BaseAcitvity;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.BaseHolder;

import java.io.Serializable;

public interface TaskRunCaller<T> extends Serializable {
    void run(BaseAcitvity activity, BaseHolder<T> holder, Object... methods);
}
