package com.prinetra.university.bean.EventBusEvent;

import com.prinetra.university.mine.bean.MsgCount;

public class MsgTipEvent implements java.io.Serializable {
    private MsgCount msgCount;

    public MsgCount getMsgCount() {
        return msgCount;
    }
}
