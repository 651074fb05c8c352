/*
 * A BaseView subtype with no members of its own to implement.
 */
package com.prinetra.university.common_work.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface UnivListView extends BaseView {
}
