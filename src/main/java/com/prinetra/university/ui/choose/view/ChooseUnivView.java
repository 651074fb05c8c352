package com.prinetra.university.ui.choose.view;

import com.prinetra.baselibrary.base.BaseView;

import java.util.List;

/**
 * The screen that picks universities by subject requirements: it is handed the subjects on offer.
 */
public interface ChooseUnivView extends BaseView {
    void onGetSubjectSuccess(List<String> data);
}
