/*
 * Callbacks for a save screen: names to show, a finish request, the raw save response and a plain
 * message.
 */
package com.prinetra.university.component_form.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.baselibrary.bean.BaseBean;

import java.util.List;

public interface FormSaveView extends BaseView {

    void showNames(List<String> list);

    void finish();

    void showSaveResult(BaseBean<Void> response);

    void showMessage(String message);
}
