package com.prinetra.university.find.update;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * Writes a new post: its text and the pictures listed below it.
 */
public class FindPublishActivity extends MyActivity {

    EditText contentEt;
    RecyclerView recyclerView;
    LinearLayout menuLayout;
    RelativeLayout bottomLayout;
    TextView mMoreTv;
    TextView mTitleTv;
    ImageView mMenuIv;

    @Override
    public int getLayoutResID() {
        return R.layout.find_publish;
    }

    @Override
    public void myInit() {
        mTitleTv.setText(R.string.find_update);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tvBack) {
            finish();
        }
    }
}
