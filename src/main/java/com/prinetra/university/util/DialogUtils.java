package com.prinetra.university.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickCallback;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.adapter.DialogListChooseAdapter;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.constant.Constants;

import java.util.List;

/**
 * The app's log lines, short messages, tips, loading dialogs and confirm, input and choice dialogs.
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

    /** A tip that goes by itself; it needs no window, so any context may show it. */
    public static void showTip(Context context, int resId) {
        showMessage(context, resId);
    }

    /** A tip over the screen of the anchor that closes itself after two seconds. */
    public static void showTip(Context context, int resId, View anchor) {
        showTipPopup(context, context.getString(resId), anchor, 2);
    }

    /** A tip with the buttons whose texts are given (no defaults). */
    public static AlertDialog showTip(Context context, String title, String msg, String cancelText,
                                      String confirmText, ConfirmCallback confirm, ConfirmCallback cancel) {
        return showConfirmDialog(context, true, title, msg, null, null, cancelText, confirmText,
                confirm, cancel, false, 0, 0);
    }

    /** A tip without buttons that closes itself after the given seconds. */
    public static AlertDialog showTipPopup(Context context, String msg, View anchor, int seconds) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(msg).show();
        closeLater(dialog, anchor, seconds);
        return dialog;
    }

    private static void closeLater(final Dialog dialog, View anchor, int seconds) {
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && DisplayUtils.isContextValid(dialog.getContext())) {
                    dialog.dismiss();
                }
            }
        }, seconds * 1000L);
    }

    public static AlertDialog showConfirmDialog(Context context, String msg, ConfirmCallback confirm) {
        return showConfirmDialog(context, null, msg, confirm, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String msg,
                                                ConfirmCallback confirm, ConfirmCallback cancel) {
        return showConfirmDialog(context, title, msg, null, null, confirm, cancel);
    }

    /** A dialog with a cancel and a confirm button (empty texts take "取消" and "确定"). */
    public static AlertDialog showConfirmDialog(Context context, String title, String msg, String cancelText,
                                                String confirmText, ConfirmCallback confirm,
                                                ConfirmCallback cancel) {
        return showConfirmDialog(context, true, title, msg, null, null,
                TextUtils.isEmpty(cancelText) ? "取消" : cancelText,
                TextUtils.isEmpty(confirmText) ? "确定" : confirmText, confirm, cancel, false, 0, 0);
    }

    /**
     * The dialog that the others build on. It shows the buttons whose texts are given. With a text or
     * a hint it holds an input whose text the confirm callback receives (digits only when numeric,
     * at most maxLength characters unless that is 0). A button whose callback returns false leaves
     * the dialog open; the cancel button given no cancel callback asks the confirm callback's
     * onCancel. iconRes 0 shows no icon.
     */
    public static AlertDialog showConfirmDialog(Context context, boolean cancelable, String title, String msg,
                                                String text, String hint, String cancelText, String confirmText,
                                                final ConfirmCallback confirm, final ConfirmCallback cancel,
                                                boolean numeric, int maxLength, int iconRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        final EditText input = text == null && hint == null ? null : new EditText(context);
        if (input != null) {
            input.setText(text);
            input.setHint(hint);
            if (numeric) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (maxLength > 0) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            builder.setView(input);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, null);
        }
        final AlertDialog dialog = builder.show();
        if (!TextUtils.isEmpty(confirmText)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirm == null
                            || (input == null ? confirm.onConfirm() : confirm.onConfirm(input.getText().toString()))) {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel != null ? cancel.onConfirm() : confirm == null || confirm.onCancel()) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return dialog;
    }

    /** Asks for a form's name (starting from the current one) and hands a non-empty name on. */
    public static AlertDialog showNameInputDialog(Context context, View clicked, String name,
                                                  final ResultCallback callback) {
        return showConfirmDialog(context, true, "保存志愿表", null, name == null ? "" : name, "请输入志愿表名称",
                "取消", "确定", new ConfirmCallback() {
                    @Override
                    public boolean onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showShortToast("请输入名称");
                            return false;
                        }
                        callback.action(text);
                        return true;
                    }
                }, null, false, 0, 0);
    }

    public static AlertDialog showSuccessDialog(Context context, String msg, String btnText,
                                                View.OnClickListener onClick, View anchor, int seconds) {
        return showSuccessDialog(context, msg, btnText, onClick, null, anchor, seconds);
    }

    /**
     * A message with one button (empty text: "确定") that runs onClick; unless pressed, the dialog
     * closes itself after the given seconds. onClosed learns whether the button closed it.
     */
    public static AlertDialog showSuccessDialog(Context context, String msg, String btnText,
                                                final View.OnClickListener onClick,
                                                final ItemClickCallback<Boolean> onClosed, View anchor, int seconds) {
        final boolean[] pressed = {false};
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(TextUtils.isEmpty(btnText) ? "确定" : btnText, null).show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onClosed != null) {
                    onClosed.onClick(pressed[0]);
                }
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressed[0] = true;
                dialog.dismiss();
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });
        closeLater(dialog, anchor, seconds);
        return dialog;
    }

    /** A one-item menu under the anchor; choosing the item closes it and runs the listener. */
    public static PopupWindow showPopup(final View anchor, String text, final ClickListener listener) {
        TextView item = new TextView(anchor.getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setBackgroundColor(Color.DKGRAY);
        int padding = SizeUtils.dp2px(10);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        final PopupWindow popup = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onClick(anchor);
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }

    /** A list of choices; picking one closes it and hands the listener the choice's id and index. */
    public static AlertDialog showChooseDialog(Context context, final List<DialogListChooseAdapter.ChooseItem> items,
                                               final ItemClickListener<Integer> listener) {
        return new AlertDialog.Builder(context)
                .setAdapter(new DialogListChooseAdapter(context, items), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(items.get(which).getId(), which);
                    }
                }).show();
    }

    /** Lets the user pick a province of {@link Constants#areaArray}; the view shows its name. */
    public static AlertDialog showProvinceDialog(Activity activity, final TextView target) {
        final String[] names = new String[Constants.areaArray.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = Constants.areaArray[i][1];
        }
        return new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(names[which]);
                    }
                }).show();
    }

    /** The ad's image; tapping it closes the dialog and runs the listener. */
    public static Dialog showAdDialog(Activity activity, String imageUrl, final View.OnClickListener onClick) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        ImageLoaderUtil.getInstance().loadImage(imageUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onClick(v);
            }
        });
        dialog.setContentView(image);
        dialog.show();
        return dialog;
    }

    /** Greets the user as the main screen opens. */
    public static void showWelcome(Context context) {
        showMessage(context, "欢迎使用" + context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** A guide picture laid over the screen, its top offset below the anchor's top; a tap closes it. */
    public static Dialog showGuide(Activity activity, View anchor, int drawableRes, int offset) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x99000000);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableRes);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = location[1] + offset;
        root.addView(image, params);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    /** A spinner over the screen while a request runs. */
    public static class LoadingDialog extends Dialog {

        protected final LinearLayout content;

        public LoadingDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = SizeUtils.dp2px(16);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(context));
            setContentView(content);
        }
    }

    /** The loading spinner with a line that says so. */
    public static class CustomLoadingDialog extends LoadingDialog {

        public CustomLoadingDialog(Context context) {
            super(context);
            TextView label = new TextView(context);
            label.setText("加载中...");
            content.addView(label);
        }
    }
}
