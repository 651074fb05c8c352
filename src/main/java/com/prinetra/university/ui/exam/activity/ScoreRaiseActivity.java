/*
 * initData sends two independent requests: the video list fills mLvVideo, and the user's wrong
 * questions fill mLvError. videos and errorTitles hold the beans in the same order as the rows, so
 * a tapped position indexes straight into them. A video tap fetches that video's play data and
 * hands its vid to mVideoView. A wrong-question tap asks for confirmation, reports the question
 * and redraws the list without it. Playback pauses with the screen and resumes only if it was
 * playing before.
 */
package com.prinetra.university.ui.exam.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.base.MySimpleActivity;
import com.prinetra.university.bean.ExamVideoBean;
import com.prinetra.university.bean.MyErrorTitleThisBean;
import com.prinetra.university.bean.myVideo.VideoUrlBean;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP score raising, opened from the home tab and the VIP centre: the score-raising videos, a tap
 * plays one, and the user's wrong questions, a tap takes one out of the list.
 */
public class ScoreRaiseActivity extends MySimpleActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.videoView)
    PolyvVideoView mVideoView;
    @BindView(R.id.lvVideo)
    ListView mLvVideo;
    @BindView(R.id.lvError)
    ListView mLvError;

    /**
     * The reply replaces this list; row i of mLvVideo is videos.get(i).
     */
    private List<ExamVideoBean> videos = new ArrayList<>();
    /**
     * The reply replaces this list, and confirmed removals shrink it. Row i of mLvError is always
     * errorTitles.get(i) because showErrorTitles rebuilds the rows from it.
     */
    private List<MyErrorTitleThisBean.ErrorTitle> errorTitles = new ArrayList<>();
    /**
     * Set in onPause so that onResume restarts only a video that was playing when the screen went
     * away.
     */
    private boolean mWasPlaying;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_raise;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.score_raise_title);
    }

    @Override
    public void initData() {
        OkGo.<BaseBean<List<ExamVideoBean>>>post(ApiUrlConstants.GET_VIDEO_LIST_URL)
                .tag(this)
                .execute(new HttpCallback<BaseBean<List<ExamVideoBean>>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<List<ExamVideoBean>>> response) {
                        // The field is replaced before the rows are built, so positions in
                        // mLvVideo match indexes in videos.
                        videos = response.body().getExtraData();
                        List<String> rows = new ArrayList<>();
                        for (ExamVideoBean video : videos) {
                            // Two spaces separate the parts: title "Sets" and teacher "Teacher A"
                            // give the row "Sets  Teacher A".
                            rows.add(video.getTitle() + "  " + video.getTeacher());
                        }
                        mLvVideo.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
                    }
                });
        HttpApi.fetchErrorTitles(this, UserUtils.getUid2(this), 1, new HttpCallback<BaseBean<MyErrorTitleThisBean>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<MyErrorTitleThisBean>> response) {
                // This info list becomes the backing list that later removals edit in place.
                errorTitles = response.body().getExtraData().getInfo();
                showErrorTitles();
            }
        });
    }

    /**
     * Builds a new adapter from errorTitles on every call. After a removal, the rows below move up
     * one and stay aligned with the list.
     */
    private void showErrorTitles() {
        List<String> rows = new ArrayList<>();
        for (MyErrorTitleThisBean.ErrorTitle errorTitle : errorTitles) {
            rows.add(errorTitle.getTitle());
        }
        mLvError.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @OnItemClick(R.id.lvVideo)
    void onVideoClicked(int position) {
        // Rows exist only after the reply has set videos, so a tapped position is always within
        // its range.
        ExamVideoBean video = videos.get(position);
        // Both the video's id and its vkname go to the request, but only the vid from the reply is
        // used.
        HttpApi.fetchVideoUrl(this, video.getId(), video.getVkname(), new HttpCallback<BaseBean<VideoUrlBean>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<VideoUrlBean>> response) {
                mVideoView.setVid(response.body().getExtraData().getVid(), 1);
            }
        });
    }

    @OnItemClick(R.id.lvError)
    void onErrorTitleClicked(int position) {
        // The bean itself is kept, not the position. The removal then still finds the right
        // question if another removal has shifted the rows first.
        final MyErrorTitleThisBean.ErrorTitle errorTitle = errorTitles.get(position);
        DialogUtils.showConfirmDialog(this, getString(R.string.score_raise_error_cancel), new ConfirmCallback() {
            @Override
            public boolean onConfirm() {
                HttpApi.submitErrorReport(ScoreRaiseActivity.this, errorTitle.getPid(), "", "",
                        UserUtils.getUid2(ScoreRaiseActivity.this), new HttpCallback<BaseBean<String>>(ScoreRaiseActivity.this) {
                            @Override
                            public void handleSuccess(Response<BaseBean<String>> response) {
                                errorTitles.remove(errorTitle);
                                showErrorTitles();
                            }
                        });
                // Returning true closes the dialog at once. The row disappears only when the
                // report succeeds.
                return true;
            }
        });
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so a later resume with no pause in between does not restart
        // playback.
        if (mWasPlaying) {
            mWasPlaying = false;
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        // Read before pausing, because after pause() the view would no longer report playing.
        mWasPlaying = mVideoView.isPlaying();
        mVideoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity's own teardown.
        mVideoView.destroy();
        super.onDestroy();
    }
}
