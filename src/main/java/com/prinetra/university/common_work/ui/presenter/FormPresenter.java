/*
 * Presenter for a MajorListView that adds no members to BasePresent.
 */
package com.prinetra.university.common_work.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.ui.view.MajorListView;

public class FormPresenter extends BasePresent<MajorListView> {
}
