package com.prinetra.university.component_match.ui.presenter;

import com.prinetra.baselibrary.base.BasePresent;
import com.prinetra.university.component_match.ui.view.MatchMainView;

/**
 * Presenter of the match hub. It adds nothing to BasePresent.
 */
public class MatchMainPresenter extends BasePresent<MatchMainView> {
}
