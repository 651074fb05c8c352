/*
 * Holds parsed subtitle items in insertion order. addItem wraps each cue's number, times and text
 * lines in a PolyvSRTItemVO, and getItems exposes the live list the finder searches, so items must
 * be added in ascending start order.
 */
package com.easefun.polyvsdk.srt;

import java.util.ArrayList;
import java.util.List;

public class SRTItemList {
    private List<PolyvSRTItemVO> items = new ArrayList<>();

    public void addItem(int count, long start, long end, ArrayList<String> subLists) {
        items.add(createItem(count, start, end, subLists));
    }

    public void clear() {
        items.clear();
    }

    public List<PolyvSRTItemVO> getItems() {
        return items;
    }

    private PolyvSRTItemVO createItem(int count, long start, long end, ArrayList<String> subLists) {
        PolyvSRTItemVO item = new PolyvSRTItemVO();
        item.setCount(count);
        item.setSubLists(subLists);
        item.setStart(start);
        item.setEnd(end);
        return item;
    }
}
