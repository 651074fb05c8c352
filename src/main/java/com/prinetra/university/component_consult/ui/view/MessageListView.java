/*
 * View contract for a message list: shows a list of IMMsgBean messages and clears the input.
 */
package com.prinetra.university.component_consult.ui.view;

import com.prinetra.baselibrary.base.BaseView;
import com.prinetra.university.component_consult.bean.IMMsgBean;

import java.util.List;

public interface MessageListView extends BaseView {
    void showMessages(List<IMMsgBean> msgs);

    void clearInput();
}
