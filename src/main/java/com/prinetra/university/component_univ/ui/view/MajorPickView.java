/*
 * Presenter-facing contract for showing a Major list with a first-load flag, clearing it, or
 * adding or removing one entry by position.
 */
package com.prinetra.university.component_univ.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.hp.univ.bean.Major;

import java.util.List;

public interface MajorPickView extends BaseView {
    void addMajorAt(Major items, int position);

    void showMajors(List<Major> majors, String title, boolean isFirst);
    void clearMajors();
    void removeMajorAt( Major items, int position);
}
