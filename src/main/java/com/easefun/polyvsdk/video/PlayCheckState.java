/*
 * Holds the mutable progress of a play check: whether the local and the network checks have been
 * done, both starting false, plus a list of bit rates.
 */
package com.easefun.polyvsdk.video;

import java.util.ArrayList;

class PlayCheckState {
    private boolean localChecked;
    private ArrayList<Integer> bitRates;
    private boolean networkChecked;

    PlayCheckState() {
        this.localChecked = false;
        this.bitRates = null;
        this.networkChecked = false;

        // Replaces the null set above with an empty list, so getBitRates never returns null;
        // because there is no setter, callers fill the list through the returned reference.
        this.bitRates = new ArrayList<>();
    }

    boolean getLocalChecked() {
        return localChecked;
    }

    ArrayList<Integer> getBitRates() {
        return bitRates;
    }

    boolean getNetworkChecked() {
        return networkChecked;
    }

    void setLocalChecked(boolean localChecked) {
        this.localChecked = localChecked;
    }

    void setNetworkChecked(boolean networkChecked) {
        this.networkChecked = networkChecked;
    }
}
