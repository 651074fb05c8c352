/*
 * Fills one text from the android_test_info format string with three values: the app's version
 * name, the preference stored under "tel" and UserUtils.getUid2. The back button closes the
 * screen.
 */
package com.prinetra.university;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;

/**
 * The hidden screen for the app's testers (opened from the home tab's area label): it shows the
 * app version and the signed-in account.
 */
public class AndroidTestActivity extends MyActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.android_test;
    }

    @Override
    public void myInit() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version keeps all three format arguments present, so the text still builds.
            version = "";
        }
        TextView infoTv = findViewById(R.id.infoTv);
        infoTv.setText(getString(R.string.android_test_info, version,
                PreferenceUtils.getInstance(this).getString("tel", ""), UserUtils.getUid2(this)));
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
