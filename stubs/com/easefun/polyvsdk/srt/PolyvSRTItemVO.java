// Stand-in for the video SDK's PolyvSRTItemVO (the served 2.15.2 class fails bytecode verification on a JVM): one subtitle, its lines and its time span in ms.
package com.easefun.polyvsdk.srt;

import java.util.ArrayList;

public class PolyvSRTItemVO {
    private int count;
    private long start;
    private long end;
    private ArrayList<String> subLists;

    public void setCount(int count) {
        this.count = count;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public ArrayList<String> getSubLists() {
        return subLists;
    }

    public void setSubLists(ArrayList<String> subLists) {
        this.subLists = subLists;
    }
}
