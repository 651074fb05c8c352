/*
 * Runs the yes/no test on a two-row choice list, with a text above it showing the current
 * question. Taps are ignored until the questions arrive from XINGGE_MBTI_URL. Each answer is
 * appended to one string and current moves on; after the last question that string goes to the
 * result page and this screen closes.
 */
package com.prinetra.university.hp.test;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.base.TextPageActivity;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;

import java.util.List;

/**
 * The personality (career interest) test: one question at a time, answered yes or no; the last
 * answer opens the result page with the answers ("id:1,id:0,...", 1 for yes), which scores them.
 */
public class NatureTestActivity extends TextPageActivity {

    /**
     * Null until the reply arrives, which is how onAnswer knows to ignore early taps.
     */
    private List<IdAndName> questions;
    /**
     * Index of the question on screen; at zero it also means no comma goes before the answer.
     */
    private int current;
    private final StringBuilder answer = new StringBuilder();

    @Override
    protected CharSequence getPageTitle() {
        return getString(R.string.hp_test_title);
    }

    @Override
    public void myInit() {
        super.myInit();
        // Row 0 is yes and row 1 is no, so onAnswer receives position == 0.
        ListView choices = (ListView) findViewById(R.id.resultList);
        choices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.nature_test_yes), getString(R.string.nature_test_no)}));
        choices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAnswer(position == 0);
            }
        });
        OkGo.<BaseBean<List<IdAndName>>>get(ApiUrlConstants.XINGGE_MBTI_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<IdAndName>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<IdAndName>>> response) {
                        questions = response.body().getExtraData();
                        showQuestion();
                    }
                });
    }

    /**
     * For example "3/40  " followed by the third question's text; current must be below the list
     * size.
     */
    private void showQuestion() {
        ((TextView) findViewById(R.id.contentTv)).setText((current + 1) + "/" + questions.size() + "  " + questions.get(current).getName());
    }

    private void onAnswer(boolean yes) {
        if (questions == null) {
            return;
        }
        // With question ids 7 and 9, answering yes then no: current 0 appends "7:1", then current
        // 1 appends ",9:0", giving "7:1,9:0".
        answer.append(current == 0 ? "" : ",").append(questions.get(current).getId()).append(yes ? ":1" : ":0");
        current++;
        if (current < questions.size()) {
            showQuestion();
        } else {
            Intent intent = new Intent(this, HpTestResultActivity.class);
            intent.putExtra("answer", answer.toString());
            startActivity(intent);
            // Removes the test from the back stack, so going back from the result skips the
            // finished test.
            finish();
        }
    }
}
