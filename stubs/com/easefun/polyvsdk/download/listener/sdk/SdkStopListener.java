// Stand-in for the video SDK's SdkStopListener (not in the served 2.15.2 jars): told when a download stops.
package com.easefun.polyvsdk.download.listener.sdk;

public interface SdkStopListener {
    void onStop();
}
