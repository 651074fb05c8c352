/*
 * Event that hands a MsgCount to its subscribers, set when it is built and only readable
 * afterwards.
 */
package com.prinetra.university.bean.EventBusEvent;

import com.prinetra.university.mine.bean.MsgCount;

public class MsgTipEvent implements java.io.Serializable {
    private MsgCount msgCount;

    public MsgTipEvent(MsgCount msgCount) {
        this.msgCount = msgCount;
    }

    public MsgCount getMsgCount() {
        return msgCount;
    }
}
