/*
 * Valid check on connectivity: check() asks DisplayUtils whether the stored context sees a
 * network, and doValid() only shows a short toast, so the user has to reconnect and try again.
 */
package com.prinetra.university.valid.validator;

import android.content.Context;

import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.R;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.valid.Valid;

/**
 * Holds when the device is online; otherwise says that the network is down.
 */
public class NetworkValidator implements Valid {

    private final Context context;

    public NetworkValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return DisplayUtils.isNetworkConnected(context);
    }

    @Override
    public void doValid() {
        // The toast takes just a string resource id, so the stored context isn't used here.
        ToastUtils.showShortToast(R.string.network_error);
    }
}
