// Stand-in for PictureSelector v2's permissions.RxPermissions (com.luck.picture.lib): the same runtime-permission request as com.tbruyelle's.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(Activity activity) {
        super(activity);
    }
}
