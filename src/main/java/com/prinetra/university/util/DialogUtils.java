package com.prinetra.university.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.util.Log;
import android.widget.Toast;

import com.prinetra.university.callback.ConfirmCallback;

/**
 * The app's log lines, short messages, tips and confirm dialogs.
 */
public class DialogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A tip with one button that closes it. */
    public static void showTip(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String msg,
                                                ConfirmCallback confirm, ConfirmCallback cancel) {
        return showConfirmDialog(context, title, msg, null, null, confirm, cancel);
    }

    /**
     * A dialog with a cancel and a confirm button (empty texts take "取消" and "确定"). A button
     * whose callback returns false leaves the dialog open.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, String cancelText,
                                                String confirmText, final ConfirmCallback confirm,
                                                final ConfirmCallback cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, null)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirm == null || confirm.onConfirm()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel == null || cancel.onConfirm()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }
}
