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
}
