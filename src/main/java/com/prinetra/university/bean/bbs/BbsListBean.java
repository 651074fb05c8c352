/*
 * Wraps the list of BbsDetailBean entries that getInfo returns.
 */
package com.prinetra.university.bean.bbs;

import java.util.List;

/** A page of questions. */
public class BbsListBean implements java.io.Serializable {
    private List<BbsDetailBean> info;

    public List<BbsDetailBean> getInfo() {
        return info;
    }
}
