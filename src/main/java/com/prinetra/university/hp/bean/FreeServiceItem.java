package com.prinetra.university.hp.bean;

import android.support.v4.app.Fragment;

/**
 * One entry of the mine tab's service menu: its icon, its title, what a tap does, and the counts
 * and sign-in state that the tab writes onto it.
 */
public class FreeServiceItem implements java.io.Serializable {
    private int icon;
    private int title;
    /** Set for the entries that start a new group in the list menu. */
    private boolean gap;
    private transient Work work;
    private int count;
    private boolean sign;
    private boolean signed;
    private String point;

    public interface Work {
        void work(Fragment fragment);
    }

    public FreeServiceItem(int icon, int title, Work work) {
        this(icon, title, false, work);
    }

    public FreeServiceItem(int icon, int title, boolean gap, Work work) {
        this.icon = icon;
        this.title = title;
        this.gap = gap;
        this.work = work;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public boolean isGap() {
        return gap;
    }

    public Work getWork() {
        return work;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
