/*
 * Shows the detail screen for one major, read as a serialized MajorName from the launching intent
 * under the key "major". The title shows the major's name, and one of three tab fragments (intro,
 * job, schools) fills univFragmentLayout, each given the major's code under "major_code". Tapping
 * the menu icon passes a LoginValidator check set up through SingleCall and then runs
 * initData(true). That call fetches whether the major is collected, marks the icon selected to
 * match, and opens a share panel whose collect button toggles the shared collected flag.
 * initData() runs the same fetch without opening the panel.
 */
package com.prinetra.university.hp.major;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.hp.major.bean.MajorName;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.LoginValidator;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;

import org.json.JSONObject;

public class MajorDetailActivity extends MySimpleActivity {
    private static final String TAG = "MajorDetailActivity";
    @BindView(R.id.majorIntroTv)
    TextView majorIntroTv;
    @BindView(R.id.majorIntroLine)
    ImageView majorIntroLine;
    @BindView(R.id.majorJobTv)
    TextView majorJobTv;
    @BindView(R.id.majorJobLine)
    ImageView majorJobLine;
    @BindView(R.id.majorSchTv)
    TextView majorSchTv;
    @BindView(R.id.majorSchLine)
    ImageView majorSchLine;
    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.ivMenu)
    ImageView mMenuIv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * Stays null when the intent has no "major" extra; then no tab is shown at start, menu clicks
     * return early and tab clicks pass an empty code.
     */
    private MajorName major;
    /**
     * Written from fetchStatus off the UI thread and from the collect callbacks, and read by
     * onResult and the share panel; true means the server reported this major as collected.
     */
    private boolean collected;

    @Override
    protected int getLayoutId() {
        return R.layout.hp_major_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The generic title is set first so the screen still has a title when no major arrives.
        mTitleTv.setText(R.string.univ_major_name);
        if (getIntent() != null) {
            major = (MajorName) getIntent().getSerializableExtra("major");
            if (major != null) {
                mTitleTv.setText(major.getName());
            }
        }
        mMenuIv.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.GONE);
        // This does what a click on the intro tab does: clear all three tabs, then highlight intro
        // and show its fragment. It runs only when a major, and so a code, is known.
        resetTabHighlight();
        if (major != null) {
            majorIntroTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            majorIntroLine.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("major_code", major.getCode());
            showFragment(MajorIntroFragment.class, bundle);
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void initData() {
        initData(false);
    }

    /**
     * showShare decides whether the share panel opens after the status has been refreshed;
     * initData() passes false.
     */
    public void initData(final boolean showShare) {
        new ProgressTaskExecutor(this) {

            @Override
            public void onSuccess(Object result) {
                onResult((Boolean) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchStatus();
            }

            // Runs off the UI thread through doInBackground. It returns true only for code "200";
            // "9001" returns false without logging, and any other code logs the server's message
            // and returns false. For example, {"code":"200","extraData":1} sets collected to true,
            // and extraData 0 sets it to false.
            public Boolean fetchStatus() throws Exception {
                String url = "http://www.app.example/yd/v3major/issc?code=" + major.getCode();
                DialogUtils.log(TAG, "major sc url:" + url);
                String result = HttpClientProvider.getHttpClient(getContext()).get(url);
                // A leading byte-order mark U+FEFF would make JSONObject fail to parse, so it is
                // dropped first.
                if (result != null && result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
                DialogUtils.log(TAG, "univ sc result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("200".equals(code)) {
                    Object info = jsonObject.get("extraData");
                    // toString lets both a numeric 1 and the string "1" count as collected.
                    collected = "1".equals(info.toString());
                    return true;
                } else if ("9001".equals(code)) {
                    return false;
                } else {
                    DialogUtils.log(TAG, jsonObject.getString("message"));
                    return false;
                }
            }

            // A false result changes nothing. The finishing check keeps a result that arrives
            // after the activity has begun to close from touching its views.
            public void onResult(Boolean result) {
                if (result) {
                    if (!isFinishing()) {
                        mMenuIv.setSelected(collected);
                        if (showShare) {
                            showShareDialog();
                        }
                    }
                }
            }

            @Override
            public void handleError(Exception e) {
                super.handleError(e);
            }
        }.start();
    }

    private void showShareDialog() {
        // Posting to the menu icon queues the panel on the UI thread after work already pending
        // there; the icon is also handed to shareContent as a view argument.
        mMenuIv.post(new Runnable() {
            @Override
            public void run() {
                // The current collected flag is passed in with the major's code and name.
                HttpRequests.shareContent(MajorDetailActivity.this, SharePopUi.NONE, null, collected, major.getCode(), major.getName()
                        , major.getCode(), 7, mMenuIv, new ShareManager.ShareCallback() {
                            @Override
                            public void onCollectClick(String shareType, int code) {
                                // The request is chosen from the flag at click time, and the flag
                                // flips only in the success callback, so a request that does not
                                // succeed leaves it as it was.
                                if (collected) {
                                    HttpRequests.unCollectMajor(MajorDetailActivity.this, major.getCode(), new FollowCallback() {
                                        @Override
                                        public void onSuccess() {
                                            collected = false;
                                        }
                                    }, mMenuIv);
                                } else {
                                    HttpRequests.collectMajor(MajorDetailActivity.this, major.getCode(), new FollowCallback() {
                                        @Override
                                        public void onSuccess() {
                                            collected = true;
                                        }
                                    }, mMenuIv);
                                }
                            }

                            @Override
                            public void onShareDetail(String shareType, String title, String text, int share) {

                            }
                        });
            }
        });
    }


    /**
     * Puts all three tabs back to grey text with hidden underlines. It uses INVISIBLE rather than
     * GONE, so the underlines keep their space.
     */
    private void resetTabHighlight() {
        majorIntroLine.setVisibility(View.INVISIBLE);
        majorJobLine.setVisibility(View.INVISIBLE);
        majorSchLine.setVisibility(View.INVISIBLE);
        majorIntroTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        majorJobTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        majorSchTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
    }

    /**
     * The fragment tag is the class's toString(), for example "class
     * com.prinetra.university.hp.major.MajorIntroFragment", so each tab class has exactly one tag.
     */
    private void showFragment(Class<? extends Fragment> cls, Bundle bundle) {
        FragmentHelper.showFragment(getSupportFragmentManager(), R.id.univFragmentLayout, cls, bundle, cls.toString());
    }

    /**
     * A single handler serves all five bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.tvBack, R.id.ivMenu, R.id.majorIntroLayout, R.id.majorJobLayout, R.id.majorSchLayout})
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tvBack) {
            finish();
        } else if (i == R.id.ivMenu) {
            // Without a major there is no code for the status request, so the click is ignored.
            if (major == null) {
                return;
            }
            // initData(true) is registered as the action and a LoginValidator as the check before
            // doCall.
            SingleCall.getInstance()
                    .addAction(new ValidCallback() {
                        @Override
                        public void call() {
                            initData(true);
                        }
                    })
                    .addValid(new LoginValidator(this))
                    .doCall();
        } else if (i == R.id.majorIntroLayout) {
            // Each tab branch repeats the same order: reset every tab, highlight the chosen one,
            // then show its fragment under that fragment class's tag.
            resetTabHighlight();
            majorIntroTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            majorIntroLine.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            // When the major is null, the fragment gets an empty code.
            bundle.putString("major_code", major == null ? "" : major.getCode());
            showFragment(MajorIntroFragment.class, bundle);

        } else if (i == R.id.majorJobLayout) {
            resetTabHighlight();
            majorJobTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            majorJobLine.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("major_code", major == null ? "" : major.getCode());
            showFragment(MajorJobFragment.class, bundle);

        } else if (i == R.id.majorSchLayout) {
            resetTabHighlight();
            majorSchTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            majorSchLine.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("major_code", major == null ? "" : major.getCode());
            showFragment(MajorSchFragment.class, bundle);

        }
    }
}
