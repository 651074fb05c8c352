/*
 * Builds the update dialog in its constructor: it fills the four texts, sets from isMust how it
 * may be cancelled, and wires two buttons to a listener that setOnUpdateListener supplies. Both
 * click handlers read the listener when tapped, so it may be set after construction as long as
 * that happens before the user taps.
 */
package com.prinetra.university.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prinetra.university.R;

/**
 * Offers a new version: its name, release time and changes. A required update can't be put off:
 * its dialog can't be cancelled and its second button leaves the app.
 */
public class UpdateDialog extends Dialog {

    /**
     * onCancel serves only optional updates and onExit only required ones, both from the same
     * second button; onUpdate comes from the confirm button.
     */
    public interface OnUpdateListener {
        void onCancel();

        void onUpdate();

        void onExit();
    }

    private OnUpdateListener onUpdateListener;

    public UpdateDialog(Activity activity, String versionName, String time, String content, String text, final boolean isMust) {
        super(activity);
        // Must come before setContentView, as Android accepts no window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        // A required update ignores the back key, an optional one can be backed out of; neither
        // closes on a tap outside.
        setCancelable(!isMust);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.updateVersionTv)).setText(activity.getString(R.string.update_version, versionName));
        ((TextView) findViewById(R.id.updateTimeTv)).setText(time);
        ((TextView) findViewById(R.id.updateContentTv)).setText(content);
        ((TextView) findViewById(R.id.updateTextTv)).setText(text);
        Button cancelBtn = (Button) findViewById(R.id.updateCancelBtn);
        cancelBtn.setText(isMust ? R.string.update_exit : R.string.update_later);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener this button just closes the dialog, even for a required
                // update.
                if (onUpdateListener == null) {
                    dismiss();
                } else if (isMust) {
                    onUpdateListener.onExit();
                } else {
                    onUpdateListener.onCancel();
                }
            }
        });
        findViewById(R.id.updateConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither listener branch dismisses the dialog, so the listener has to close it if
                // needed; without a listener the confirm tap does nothing.
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdate();
                }
            }
        });
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }
}
