package com.prinetra.university.component_consult.bean;

public class IMRecieveBean implements java.io.Serializable {
    private IMMsgBean data;

    public void setData(IMMsgBean data) {
        this.data = data;
    }
}
