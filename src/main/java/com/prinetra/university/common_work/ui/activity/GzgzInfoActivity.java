/*
 * Shows an information screen with a toolbar whose back action calls finishPost(), a main button
 * that opens HpUnivActivity with the "is_gzgz" extra set to true, and an info text with one part
 * shown in color. BaseMvpActivity drives the lifecycle hooks. The binding field is filled in
 * setContentViewByBinding and then read in initViews.
 */
package com.prinetra.university.common_work.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.common_work.binding.ActivityGzgzInfoBinding;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.ui.presenter.GzgzInfoPresenter;
import com.prinetra.university.common_work.ui.view.UnivListView;
import com.prinetra.university.common_work.viewmodel.ToolbarViewModel;
import com.prinetra.university.hp.univ.HpUnivActivity;

public class GzgzInfoActivity extends BaseMvpActivity<UnivListView, GzgzInfoPresenter> implements UnivListView {
    private final static String TAG = "GzgzInfoActivityActivity";
    private ActivityGzgzInfoBinding binding;
    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public GzgzInfoPresenter initPresenter() {
        return new GzgzInfoPresenter();
    }


    @Override
    protected void setContentViewByBinding(int layoutId) {
        // initViews dereferences binding, so this assignment has to happen before the views are
        // set up.
        binding = (ActivityGzgzInfoBinding) getContentViewByBinding(layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gzgz_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.setViewModel(new ToolbarViewModel.Builder().title(getString(R.string.hp_gzgz_title)).clickHandler(new ClickListener() {
            @Override
            public void onClick(View view) {
                finishPost();
            }
        }).build());
        binding.setHandler(new ClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // HpUnivActivity gets this flag through the bundle passed to gotoActivity.
                bundle.putBoolean("is_gzgz",true);
                gotoActivity(HpUnivActivity.class,true,bundle);
            }
        });
        SpannableString spannableString = new SpannableString(getString(R.string.hp_gzgz_info));
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.tc_5ba8ff));
        // Colors characters 44 to 49 of hp_gzgz_info, since the end offset 50 is exclusive. The
        // offsets are fixed, so if the string's text changes they must change with it. If the
        // string is shorter than 50 characters, setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(span,44, 50,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.infoText.setText(spannableString);
    }
}
