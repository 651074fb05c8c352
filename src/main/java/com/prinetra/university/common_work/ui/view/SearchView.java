/*
 * BaseView plus toSearch(), through which a school name is handed over.
 */
package com.prinetra.university.common_work.ui.view;

import com.prinetra.baselibrary.base.BaseView;

public interface SearchView extends BaseView {
    void toSearch(String schoolName);

}
