// Stand-in for the video SDK's SdkBeforeStartListener (not in the served 2.15.2 jars): the SDK's own veto before a download starts.
package com.easefun.polyvsdk.download.listener.sdk;

public interface SdkBeforeStartListener {
    boolean onBeforeStart();
}
