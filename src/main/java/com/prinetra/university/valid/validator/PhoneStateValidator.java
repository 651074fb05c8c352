/*
 * Valid check on the READ_PHONE_STATE runtime permission: check() compares its grant state with
 * PERMISSION_GRANTED, and doValid() asks for it, the answer coming back to the Activity's
 * onRequestPermissionsResult tagged with REQUEST_CODE.
 */
package com.prinetra.university.valid.validator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.prinetra.university.valid.Valid;

/**
 * Holds when the app may read the phone state; otherwise asks the user for that permission.
 */
public class PhoneStateValidator implements Valid {

    /**
     * Public so the asking Activity can pick this request's answer out of its permission results.
     */
    public static final int REQUEST_CODE = 1010;

    private final Context context;

    public PhoneStateValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void doValid() {
        // requestPermissions needs an Activity; from any other context no prompt appears and
        // check() stays false.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
        }
    }
}
