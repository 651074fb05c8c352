package com.prinetra.university.hp.subject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.hp.subject.bean.Subject;
import com.prinetra.university.mine.adapter.CollectSubjectAdapter;

import java.util.Vector;

/**
 * The list of subjects (专题); a row opens HpSubjectDetailActivity with its id.
 */
public class HpSubjectActivity extends MyActivity {

    TextView mTitleTv;
    ListView resultList;
    private final Vector<Subject> items = new Vector<>();

    @Override
    public int getLayoutResID() {
        return R.layout.mine_detail;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        resultList = findViewById(R.id.resultList);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HpSubjectActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.user_subject);
        resultList.setAdapter(new CollectSubjectAdapter(this, items));
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HpSubjectActivity.this, HpSubjectDetailActivity.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        finish();
    }
}
