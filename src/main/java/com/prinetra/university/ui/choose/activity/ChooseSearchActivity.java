/*
 * Builds its only view in code: a single-line EditText filled from the "input" extra. Any keyboard
 * action sends the trimmed text to submit, which is the only way out with a result. Blank text
 * shows a toast and keeps the screen open. Otherwise the text goes back under "input" with
 * RESULT_OK, so the caller must start this screen for a result to read it.
 */
package com.prinetra.university.ui.choose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prinetra.baselibrary.utils.ToastUtils;

/**
 * Asks for the school (or, with "major", the major) to filter by and hands it back as "input".
 */
public class ChooseSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The hint depends on the "major" boolean extra, which reads as false when absent.
        input.setHint(getIntent().getBooleanExtra("major", false) ? "输入专业名称" : "输入学校名称");
        input.setText(getIntent().getStringExtra("input"));
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimming first means text of only spaces, such as "  ", counts as empty in
                // submit.
                submit(v.getText().toString().trim());
                return true;
            }
        });
        setContentView(input);
    }

    public void submit(String value) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShortToast("请输入搜索内容");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("input", value));
        finish();
    }
}
