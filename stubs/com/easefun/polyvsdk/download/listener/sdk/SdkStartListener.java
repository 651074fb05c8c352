// Stand-in for the video SDK's SdkStartListener (not in the served 2.15.2 jars): told when a download starts.
package com.easefun.polyvsdk.download.listener.sdk;

public interface SdkStartListener {
    void onStart();
}
