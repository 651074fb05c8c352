/*
 * View contract whose single added method shows a list of IMMsgBean messages.
 */
package com.prinetra.university.component_consult.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_consult.bean.IMMsgBean;

import java.util.List;

public interface MessageView extends BaseView {
    void showMessages(List<IMMsgBean> msgs);
}
