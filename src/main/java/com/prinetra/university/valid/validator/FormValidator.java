package com.prinetra.university.valid.validator;

import android.content.Context;
import android.content.Intent;

import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.Valid;

/**
 * The application forms are for VIPs: holds when the user's profile from the server shows an active
 * VIP; otherwise offers the VIP purchase screen.
 */
public class FormValidator implements Valid {

    private final Context context;

    public FormValidator(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return UserUtils.isVipActive(context);
    }

    @Override
    public void doValid() {
        DialogUtils.showConfirmDialog(context, "", "开通VIP后可模拟填报志愿表", new ConfirmCallback() {
            @Override
            public boolean onConfirm() {
                context.startActivity(new Intent(context, SimpleVipActivity.class));
                return true;
            }
        }, null);
    }
}
