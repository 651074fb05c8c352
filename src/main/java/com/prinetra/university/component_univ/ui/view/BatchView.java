/*
 * Contract through which a presenter pushes default-layout, batch-map and collected-state results
 * back to a BaseView screen.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface BatchView extends BaseView {
    void initDefaultView(boolean isArt);
    void onGetPiciSuccess(HashMap<String, List<String>> maps);
    void onCheckCollected(boolean checked);
}
