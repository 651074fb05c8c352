// Stand-in for the video SDK's CurrentSrt (not in the served 2.15.2 jars): the subtitle track in use, by key.
package com.easefun.polyvsdk.srt;

public class CurrentSrt {
    private String key;
    private SRTItemList items;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public SRTItemList getItems() {
        return items;
    }

    public void setItems(SRTItemList items) {
        this.items = items;
    }
}
