/*
 * Presenter for a RankView that adds no members to BasePresent.
 */
package com.prinetra.university.common_work.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.common_work.ui.view.RankView;

public class ScorePresenter extends BasePresent<RankView> {
}
