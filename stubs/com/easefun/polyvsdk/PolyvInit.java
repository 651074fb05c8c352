// Stand-in for the video SDK's initialiser (not in the served 2.15.2 jars): sets the download directory and opens the SDK's databases at the app's start.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvInit {
    public void init(Context context) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setDownloadDir(new File(context.getExternalFilesDir(null), "polyvdownload"));
        client.initDatabaseService(context);
    }
}
