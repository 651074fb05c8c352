/*
 * Wraps a list of messages and a key; list starts as an empty ArrayList, so JSON without a list
 * still yields an empty list.
 */
package com.prinetra.university.component_consult.bean;

import java.util.ArrayList;
import java.util.List;

public class IMMsgRecordBean {
    private List<IMMsgBean> list=new ArrayList<>();
    private String key;

    public List<IMMsgBean> getList() {
        return list;
    }

    public String getKey() {
        return key;
    }
}
