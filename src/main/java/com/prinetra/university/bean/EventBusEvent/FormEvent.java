package com.prinetra.university.bean.EventBusEvent;

import java.util.ArrayList;
import com.prinetra.university.hp.univ.bean.Major;

/**
 * A change to the form being edited: a major added or deleted, or the majors in a new order;
 * without an operate it asks the listeners to reload.
 */
public class FormEvent implements java.io.Serializable {
    public enum Operate {
        ADD, DELETE, RESORT
    }

    private Major major;
    private ArrayList<Major> majors;
    private Operate operate;
    private boolean forbidEditPage;

    public FormEvent() {
    }

    public FormEvent(Major major, Operate operate) {
        this.major = major;
        this.operate = operate;
    }

    public Major getMajor() {
        return major;
    }

    public ArrayList<Major> getMajors() {
        return majors;
    }

    public FormEvent setMajors(ArrayList<Major> majors) {
        this.majors = majors;
        return this;
    }

    public Operate getOperate() {
        return operate;
    }

    public FormEvent setOperate(Operate operate) {
        this.operate = operate;
        return this;
    }

    public boolean isForbidEditPage() {
        return forbidEditPage;
    }

    public FormEvent setForbidEditPage(boolean forbidEditPage) {
        this.forbidEditPage = forbidEditPage;
        return this;
    }
}
