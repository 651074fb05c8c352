package com.prinetra.university.ui.bbs.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.bean.bbs.BbsDetailBean;
import com.prinetra.university.common_work.R;

import java.util.ArrayList;

/**
 * The VIP members' interaction page, opened from the home tab and the VIP centre: the members'
 * board of questions, loaded as the Q&A list loads it (BbsListActivity.loadBoard).
 */
public class InteractActivity extends TextPageActivity {

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.interact_title);
    }

    @Override
    public void myInit() {
        super.myInit();
        ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.resultList)).setAdapter(rows);
        BbsListActivity.loadBoard(this, new ArrayList<BbsDetailBean>(), rows);
    }
}
