package com.prinetra.university.hp.control.bean;

import com.prinetra.university.R;

public class Control implements java.io.Serializable {
    private String batch;
    private String scoreShow;

    public String getBatch() {
        return batch;
    }

    public String getScoreShow() {
        return scoreShow;
    }

    /** The background of the row at this position: rows alternate, so neighbours stand apart. */
    public int getBG(int position) {
        return position % 2 == 0 ? R.color.white : R.color.bg_f7f7f7;
    }
}
