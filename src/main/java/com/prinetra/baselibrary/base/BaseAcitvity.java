package com.prinetra.baselibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * The app's activities: starting other screens and finishing once queued work has run.
 */
public abstract class BaseAcitvity extends AppCompatActivity {

    /** This screen, for the code that hands it on as a context. */
    protected final Activity activity = this;

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean finishSelf) {
        gotoActivity(clz, finishSelf, null);
    }

    /** Starts clz with the extras in bundle (if any), and finishes this screen when finishSelf. */
    public void gotoActivity(Class<?> clz, boolean finishSelf, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /** Starts clz with the extras in bundle for a result under requestCode. */
    public void gotoActivityForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Finishes this screen after what is already queued on the main thread has run. */
    public void finishPost() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
