/*
 * Keeps the majors in a form with their count (tb_num), two display strings and a url. setInfo,
 * addMajor and deleteMajor each reset tb_num to the list's size after changing the list, so the
 * count follows the list. updateUnivs reads the list to mark which majors of the given
 * universities the form already holds.
 */
package com.prinetra.university.bean;

import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;

import java.util.ArrayList;
import java.util.Iterator;

import java.util.List;

public class MajorListBean implements java.io.Serializable {
    private List<Major> info;
    private String major_mark_show;
    /**
     * The number of majors in info; every method here that changes info sets it again from
     * info.size().
     */
    private int tb_num;
    private String tb_num_show;
    private String url;

    public List<Major> getInfo() {
        return info;
    }

    public String getMajor_mark_show() {
        return major_mark_show;
    }

    public int getTb_num() {
        return tb_num;
    }

    public String getTb_num_show() {
        return tb_num_show;
    }

    public String getUrl() {
        return url;
    }

    public void setInfo(List<Major> info) {
        this.info = info;
        // Throws when given a null list, because size() is called on it.
        this.tb_num = info.size();
    }

    /** Adds a major to the form's list; the filled count follows. */
    public void addMajor(Major major) {
        // A form with no list yet starts an empty one on its first add.
        if (info == null) {
            info = new ArrayList<>();
        }
        info.add(major);
        tb_num = info.size();
    }

    /** Removes the form's entries with the major's id; the filled count follows. */
    public void deleteMajor(Major major) {
        if (info == null) {
            // Nothing to remove from a missing list, and tb_num keeps its value.
            return;
        }
        // Iterator.remove removes entries during the loop without a
        // ConcurrentModificationException, and the loop removes every entry with a matching id,
        // not just the first; TextUtils.equals also counts two null ids as equal.
        for (Iterator<Major> it = info.iterator(); it.hasNext(); ) {
            if (android.text.TextUtils.equals(it.next().getId(), major.getId())) {
                it.remove();
            }
        }
        tb_num = info.size();
    }

    /** Marks each listed university's majors that the form holds as selected. */
    public void updateUnivs(List<Univ> univs) {
        for (Univ univ : univs) {
            if (univ.getMajor() == null) {
                continue;
            }
            for (Major major : univ.getMajor()) {
                boolean held = false;
                // Compares by id with all held majors: with held ids 3 and 7, a major with id 7
                // gets selected true and one with id 5 gets false. A null info clears every mark.
                for (Major mine : info == null ? new ArrayList<Major>() : info) {
                    held |= android.text.TextUtils.equals(mine.getId(), major.getId());
                }
                // The flag is set both ways, so stale selections from an earlier pass are cleared.
                major.setSelected(held);
            }
        }
    }
}
