/*
 * Binary-searches a subtitle list, which must be sorted by start time without overlaps, for the
 * item whose [start, end) range holds a playback position, and returns null when none does.
 */
package com.easefun.polyvsdk.srt;

class SRTItemFinder {
    static PolyvSRTItemVO findItem(SRTItemList itemList, int position) {
        if (itemList == null || itemList.getItems().isEmpty()) {
            return null;
        }
        int len = itemList.getItems().size();
        int low = 0;
        int high = len - 1;
        while (low <= high && low <= len - 1 && high <= len - 1) {
            int mid = (high + low) >> 1;
            PolyvSRTItemVO midTime = itemList.getItems().get(mid);
            // End is exclusive: with items [0,1000) and [1000,2500), position 1000 matches the
            // second; position 2700, before an item starting at 3000, ends the search with null.
            if (midTime.getStart() <= position && position < midTime.getEnd()) {
                return midTime;
            } else if (position < midTime.getStart()) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        return null;
    }
}
