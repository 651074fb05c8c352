// Stand-in for the video SDK's SdkEndListener (not in the served 2.15.2 jars): told when a download ends, well or not.
package com.easefun.polyvsdk.download.listener.sdk;

public interface SdkEndListener {
    void onEndSuccess();

    void onEndFail();
}
