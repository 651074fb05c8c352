package com.prinetra.university.bean.vip;

/**
 * Six strings, num, phone, state, tdtime, time and wjetime, each exposed through a getter, with no
 * setters. The times and the state are kept as raw text, so comparing them needs parsing first.
 */
public class VipPayCancelBean implements java.io.Serializable {
    private String num;
    private String phone;
    private String state;
    private String tdtime;
    private String time;
    private String wjetime;

    public String getNum() {
        return num;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getTdtime() {
        return tdtime;
    }

    public String getTime() {
        return time;
    }

    public String getWjetime() {
        return wjetime;
    }
}
