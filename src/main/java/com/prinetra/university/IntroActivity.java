package com.prinetra.university;

import android.content.Intent;
import android.view.View;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * Shown on the first open of the app, instead of the main screen: a word on what the app does,
 * and a button that goes on to the main screen.
 */
public class IntroActivity extends MyActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.main_intro;
    }

    @Override
    public void myInit() {
        findViewById(R.id.enterTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntroActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
