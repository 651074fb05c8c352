package com.prinetra.university.component_match.ui.view;

import com.prinetra.baselibrary.base.BaseView;

/**
 * The match hub; its tabs do the work, so it asks nothing of its presenter.
 */
public interface MatchMainView extends BaseView {
}
