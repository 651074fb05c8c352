/*
 * Shows the detail of one case record handed in by goHere. The launcher stores the InfoBean as a
 * serializable intent extra, initViews reads it back, and initData asks the presenter to fetch the
 * details by the bean's id. The presenter answers through the SimpleVipCaseDetailView callbacks.
 * On success the text views are filled, both images are loaded from Constants.imgUrl plus the
 * returned image names, and caseImages is built for preview. Tapping an image opens a full-screen
 * preview at that image's position, which works only after a successful load because caseImages
 * stays null until then.
 */
package com.prinetra.university.mine.superVip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.common_work.base.BaseMvpActivity;
import com.prinetra.university.bean.vip.SimpleVipCaseBean;
import com.prinetra.university.bean.vip.SimpleVipCaseDetailBean;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.mine.superVip.presenter.SimpleVipCaseDetailPresenter;
import com.prinetra.university.mine.superVip.view.SimpleVipCaseDetailView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lyb.besttimer.pluginwidget.view.framelayout.FrameLayoutScale;

import java.util.ArrayList;
import java.util.List;

public class AllSimpleVipCaseDetailActivity extends BaseMvpActivity<SimpleVipCaseDetailView, SimpleVipCaseDetailPresenter> implements SimpleVipCaseDetailView {
    private static final String TAG = AllSimpleVipCaseDetailActivity.class.getSimpleName();

    /**
     * Set in initViews from the intent extra; its id is the only input initData sends to the
     * presenter, so initData must run after initViews.
     */
    private SimpleVipCaseBean.InfoBean caseBean;
    /**
     * Preview list, null until onGetVipCaseDetailSuccess runs; index 0 holds img1 and index 1
     * holds img2, matching the two preview positions used in onViewClicked.
     */
    private List<LocalMedia> caseImages;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tv_case_title)
    TextView tv_case_title;
    @BindView(R2.id.layoutScale_pic)
    FrameLayoutScale layoutScale_pic;
    @BindView(R2.id.iv_case_pic_1)
    ImageView iv_case_pic_1;
    @BindView(R2.id.iv_case_pic_2)
    ImageView iv_case_pic_2;
    @BindView(R2.id.tv_case_name)
    TextView tv_case_name;
    @BindView(R2.id.tv_case_high_school)
    TextView tv_case_high_school;
    @BindView(R2.id.tv_case_university)
    TextView tv_case_university;
    @BindView(R2.id.tv_case_feeling)
    TextView tv_case_feeling;
    @BindView(R2.id.tv_case_step_1)
    TextView tv_case_step_1;
    @BindView(R2.id.tv_case_step_2)
    TextView tv_case_step_2;
    @BindView(R2.id.tv_case_step_3)
    TextView tv_case_step_3;
    @BindView(R2.id.tv_case_step_4)
    TextView tv_case_step_4;


    /**
     * The extra key "simpleVipCaseBean" must match the key read back in initViews, or the bean
     * arrives as null.
     */
    public static void goHere(Context mContext, SimpleVipCaseBean.InfoBean caseBean) {
        Intent intent = new Intent(mContext, AllSimpleVipCaseDetailActivity.class);
        intent.putExtra("simpleVipCaseBean", caseBean);
        mContext.startActivity(intent);
    }

    @Override
    public SimpleVipCaseDetailPresenter initPresenter() {
        return new SimpleVipCaseDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_case;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Reads the bean back under the same key goHere used when building the intent.
        caseBean = (SimpleVipCaseBean.InfoBean) getIntent().getSerializableExtra("simpleVipCaseBean");
        tvTitle.setText("案例详情");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Passes this activity as the view, so the presenter reports back through one of the three
        // onGetVipCaseDetail callbacks.
        presenter.getVipCaseDetail(this, caseBean.getId());
    }

    @Override
    public void onGetVipCaseDetailSuccess(SimpleVipCaseDetailBean.InfoBean bean) {
        tv_case_title.setText(bean.getTitle());
        tv_case_name.setText(bean.getName());
        tv_case_high_school.setText(bean.getMiddleschool());
        tv_case_university.setText(bean.getCollege());
        // Html.fromHtml renders the label in bold and appends the feeling text after it; the
        // feeling text is concatenated raw, so any HTML markup it contains is interpreted as well.
        tv_case_feeling.setText(Html.fromHtml("<b>个人感悟 : </b>" + bean.getFeeling()));

        // Each image URL is the shared prefix Constants.imgUrl followed by the name from the
        // response; for a name "a.jpg" the loaded URL is that prefix plus "a.jpg".
        ImageLoaderUtil.getInstance().loadImage(Constants.imgUrl + bean.getImg1(), iv_case_pic_1);
        ImageLoaderUtil.getInstance().loadImage(Constants.imgUrl + bean.getImg2(), iv_case_pic_2);

        // Rebuilt on each success, so the preview list holds exactly the two URLs just loaded, in
        // display order.
        caseImages = new ArrayList<>();
        LocalMedia localMedia_1 = new LocalMedia();
        localMedia_1.setPath(Constants.imgUrl + bean.getImg1());
        caseImages.add(localMedia_1);
        LocalMedia localMedia_2 = new LocalMedia();
        localMedia_2.setPath(Constants.imgUrl + bean.getImg2());
        caseImages.add(localMedia_2);

    }

    /**
     * Empty and error results leave the screen unchanged, so caseImages stays null and image taps
     * do nothing.
     */
    @Override
    public void onGetVipCaseDetailEmpty() {

    }

    @Override
    public void onGetVipCaseDetailError() {

    }


    @OnClick({R2.id.tvBack, R2.id.iv_case_pic_1, R2.id.iv_case_pic_2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finishPost();
        } else if (id == R.id.iv_case_pic_1) {
            // This check covers taps that arrive before the detail has loaded, while caseImages is
            // still null.
            if (EmptyUtils.isNotEmpty(caseImages)) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(0, caseImages);
            }
        } else if (id == R.id.iv_case_pic_2) {
            // Position 1 opens the preview on the second entry, the one built from img2.
            if (EmptyUtils.isNotEmpty(caseImages)) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(1, caseImages);
            }
        }
    }
}
