package com.prinetra.baselibrary.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

/**
 * Confirm dialogs whose confirm button runs a {@link DialogAction}.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** The dialog closes on cancel, and on confirm when the action returns true. */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, final DialogAction action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton("取消", null).setPositiveButton("确定", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == null || action.action()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }
}
