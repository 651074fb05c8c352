/*
 * Shows the result of a membership cancellation. goHere starts it with a flag and two millisecond
 * times. initViews reads them back, fills in the two dates, picks one of two hint texts, shows or
 * hides the bottom back button, and loads the avatar and nickname. Both back controls call
 * finishPost().
 */
package com.prinetra.university.mine.superVip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.utils.TimeUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.util.UserUtils;

public class CuccSimpleVipExitSuccessActivity extends MySimpleActivity {
    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivMenu)
    ImageView mIvMenu;
    @BindView(R.id.tvMore)
    TextView mTvMore;
    @BindView(R.id.tv_exit_hint)
    TextView mTvExitHint;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_when_exit)
    TextView mTvTimeWhenExit;
    @BindView(R.id.tv_back_botton)
    TextView mTvBackBotton;

    /**
     * Read from the inverted extra, so it is true only when goHere was called with false, as
     * onCancelSuccess does, and it stays false when there are no extras.
     */
    private boolean fromExitActivity;

    /**
     * Both times must already be in milliseconds; callers multiply server seconds by 1000 first.
     */
    public static void goHere(Context context, boolean fromExitActivity, long cancelTime, long validTimeAfterCancel) {
        Intent intent = new Intent(context, CuccSimpleVipExitSuccessActivity.class);
        // the extra stores the inverse of the passed flag
        intent.putExtra("from_exit_activity", !fromExitActivity);
        intent.putExtra("cancelTime", cancelTime);
        intent.putExtra("validTimeAfterCancel", validTimeAfterCancel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cucc_vip_exit_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to false when the key is absent, so the screen then hides the back button
            // and shows the second hint.
            fromExitActivity = bundle.getBoolean("from_exit_activity", false);
            // The cancel time uses the default format of millis2String, while the valid-until time
            // below uses TIME_FORMAT_3.
            mTvTime.setText(TimeUtils.millis2String(bundle.getLong("cancelTime")));
            mTvTimeWhenExit.setText(TimeUtils.millis2String(bundle.getLong("validTimeAfterCancel"),
                    TimeUtils.TIME_FORMAT_3));
        }

        // True leads to a visible bottom button with hint exit_vip_success_hint, and false leads
        // to a hidden button with exit_vip_success_hint2.
        if (fromExitActivity) {
            mTvBackBotton.setVisibility(View.VISIBLE);
            mTvExitHint.setText(R.string.exit_vip_success_hint);
        } else {
            mTvBackBotton.setVisibility(View.GONE);
            mTvExitHint.setText(R.string.exit_vip_success_hint2);
        }
        mTvTitle.setText(R.string.vip_exit);
        String head = UserInstance.getInstance().getProfile().getAllHead();
        ImageLoaderUtil.getInstance().loadCentercropCircleImage(head, R.drawable.user_default_icon, mIvHead);
        mTvName.setText(UserUtils.getNickname2(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.tv_back_botton})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The top back arrow and the bottom button behave the same way.
        if (id == R.id.tvBack || id == R.id.tv_back_botton) {
            finishPost();
        }
    }
}
