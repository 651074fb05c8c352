package com.prinetra.university.common_work.bean;

public class IMOperateMoreBean implements java.io.Serializable {
    private IMOperateMoreBean.TYPEMORE type;
    private boolean chosen;

    public IMOperateMoreBean.TYPEMORE getType() {
        return type;
    }

    public boolean isChosen() {
        return chosen;
    }

    /** The kind of a chat's extra operation: its text, and whether it shows a choice mark. */
    public static class TYPEMORE implements java.io.Serializable {
        private String desc;
        private boolean hasChoice;

        public String getDesc() {
            return desc;
        }

        public boolean isHasChoice() {
            return hasChoice;
        }
    }
}
