/*
 * Contract for presenting Univ lists with a total count, title and first-load flag, plus clearing
 * the list.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.hp.univ.bean.Univ;

import java.util.List;

public interface UnivListView extends BaseView {
    void showUnivs(List<Univ> univs, int total, String title, boolean isFirst);
    void clearUnivs();
}
