/*
 * A three-step profile completion screen. Step 1 collects avatar, nickname, gender and school
 * grade, step 2 collects a province chosen twice, and step 3 collects exam results, either through
 * a built-in score form or through a fragment fetched from another component when the province
 * code is "11". The `step` field is the shared state: onNextStep validates the current step and
 * advances it, onBackPressed moves it back, and updateStepView shows the matching layout. Values
 * gathered across the steps live in fields until one of the two submit methods uploads them. On
 * success the submit writes flags to preferences, posts a KQEvent and finishes.
 */
package com.prinetra.university.mine.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.ImageUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.baselibrary.widget.imageloader.listener.ImageLoadListener;
import com.prinetra.university.MainActivity;
import com.prinetra.university.adapter.SubjectAdapter;
import com.prinetra.university.callback.ConfirmCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.KQEvent;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.TabEntity;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.common_work.interfaces.ChooserInfo;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.user.UserNavigator;
import com.prinetra.university.mine.user.UserProfileActivity;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.BitmapUtils;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.StringUtils;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.valid.SingleCall;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Implements View.OnClickListener so the camera, gallery and cancel buttons and the three grade
 * rows can share the one onClick dispatcher with the ButterKnife-bound views. Those views live in
 * separately inflated popup layouts.
 */
public class UserInfoActivity extends MyActivity implements View.OnClickListener {
    /**
     * The limit is on a weighted length: the character count plus StringUtils.getExtraLength of
     * the text, checked in the nickname watcher.
     */
    private static final int MAX_NAME_LENGTH = 20;
    /**
     * Replaces a server gender of "0", so that neither gender radio button starts checked.
     */
    private static final String emptyValue = "";

    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.genderGroup)
    RadioGroup genderGroup;
    @BindView(R.id.iconIv)
    ImageView iconIv;
    @BindView(R.id.gradeTv)
    TextView gradeTv;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.maleBtn)
    RadioButton maleBtn;
    @BindView(R.id.femaleBtn)
    RadioButton femaleBtn;
    @BindView(R.id.nameTipTv)
    TextView nameTipTv;
    @BindView(R.id.gridSubject)
    GridView gridSubject;
    @BindView(R.id.layout_subject)
    LinearLayout layoutSubject;
    @BindView(R.id.layoutTab)
    CommonTabLayout layoutTab;
    @BindView(R.id.scoreEt)
    EditText scoreEt;
    @BindView(R.id.wenBtn)
    RadioButton wenBtn;
    @BindView(R.id.liBtn)
    RadioButton liBtn;
    @BindView(R.id.wenliGroup)
    RadioGroup wenliGroup;
    @BindView(R.id.nextTv)
    TextView nextTv;
    @BindView(R.id.provinceTv)
    TextView provinceTv;
    @BindView(R.id.confirmProvTv)
    TextView confirmProvTv;
    @BindView(R.id.layout_xgk)
    LinearLayout xkLayout;
    @BindView(R.id.layout_wenli)
    LinearLayout wenliLayout;
    @BindView(R.id.layout_prov)
    LinearLayout provLayout;
    @BindView(R.id.gradeNumTipTv)
    TextView gradeNumTipTv;
    @BindView(R.id.gradeTipTv)
    TextView gradeTipTv;
    @BindView(R.id.nsv_content)
    NestedScrollView mSvContent;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * Comes from the server avatar in initViews or from a picked image in setAvatar. Step 1 cannot
     * pass while it is null, and both submit methods upload it.
     */
    private Bitmap avatarBitmap;
    /**
     * Counts 1 to 3. Only onNextStep's helpers and onBackPressed change it, and each change is
     * followed by updateStepView.
     */
    private int step = 1;
    private String nickname;
    private String grade;
    private String gender;
    private Uri imageUri;
    /**
     * Set only when the user picks a new image. After a successful submit it is stored as the
     * local head of the cached profile.
     */
    private String avatarPath;
    private PopupWindow iconPopup;
    private Button cancelButton;
    private Button cameraButton;
    private Button galleryButton;
    /**
     * Holds the three grade rows of the grade popup. Their highlight is set when the popup opens
     * and cleared by resetGradeColors when it closes.
     */
    private UserProfileActivity.GradeViewHolder gradeViewHolder;
    private PopupWindow gradePopup;
    private SubjectAdapter subjectAdapter;
    private String score;
    private String category = "";
    /**
     * Set in confirmProvince from DisplayUtils.isXgk. Step 3 uses it to choose the subject grid
     * over the wen/li choice, and submitGradeForm uses it to decide whether the selected subjects
     * are sent.
     */
    private boolean hasSubjectGrid;
    /**
     * Indexed by tab position. selectedSubjectType takes tabValues[0] when the tabs are built and
     * tabValues[position] on each tab change.
     */
    private String[] tabValues = new String[]{"", ""};
    private String selectedSubjectType;
    /**
     * Both are set in confirmProvince from the confirmed province text. provinceCode then drives
     * the score lookup, the step 3 layout and the submit.
     */
    private String provinceCode, provinceName;
    @BindView(R.id.layout_gradeInfo)
    View gradeLayout;
    @BindView(R.id.layout_hp_grade_info)
    View gradeLayout_common;
    /**
     * Upper bound for the entered score. It starts at 750 and loadHighScore replaces it only when
     * the server returns a non-zero number.
     */
    private int maxScore = 750;

    /**
     * Opens this screen with the caller's request code, so the caller receives the result in its
     * own onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requstCode) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivityForResult(intent, requstCode);
    }

    /**
     * Delegates the plain launch to UserNavigator instead of building the intent here.
     */
    public static void start(Activity activity) {
        UserNavigator.launchUserInfo(activity);
    }

    /**
     * Clears the blue highlight and underline from all three grade rows. The grade popup's dismiss
     * listener calls it so the next opening shows only the current grade.
     */
    private void resetGradeColors() {
        gradeViewHolder.oneTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeViewHolder.oneLine.setVisibility(View.INVISIBLE);
        gradeViewHolder.twoTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeViewHolder.twoLine.setVisibility(View.INVISIBLE);
        gradeViewHolder.threeTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeViewHolder.threeLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.user_info;
    }

    @Override
    public void myInit() {
        initViews();
        updateStepView();
        setListeners();
    }

    @Override
    public void initImmersionBar() {
        // Uses a dark status bar font when the title bar color is white, and a light font
        // otherwise.
        int statusBarColor = getStatusBarColor();
        if (getTitleBarColor() == R.color.white)
            immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(statusBarColor).statusBarDarkFont(true);
        else
            immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(statusBarColor).statusBarDarkFont(false);
        immersionBar.init();
    }

    private void initViews() {
        // Must run before any @BindView field is touched, including inside the profile callback
        // below.
        ButterKnife.bind(this);

        // Fetches the stored profile asynchronously. When it arrives it pre-fills nickname,
        // avatar, grade and gender, so a returning user may pass step 1 without re-entering
        // anything.
        HttpApi.fetchUserProfile(this, new HttpCallback<BaseBean<UserProfile>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<UserProfile>> response) {
                super.handleSuccess(response);
                UserProfile extraData = response.body().getExtraData();
                // If extraData is null, the fields keep their defaults and the user fills
                // everything by hand.
                if (extraData != null) {
                    String allHead = extraData.getAllHead();
                    nickname = extraData.getNickname();
                    if (EmptyUtils.isNotEmpty(nickname)) {
                        nameEt.setText(nickname);
                        // Moves the cursor to the end of the pre-filled name. Note that setText
                        // also fires the nickname watcher, which submits the name again.
                        nameEt.setSelection(nameEt.getText().length());
                    }
                    // Loading the server avatar fills avatarBitmap. That satisfies
                    // validateBasicInfo's photo check without the user picking a new image.
                    if (allHead != null)
                        ImageLoaderUtil.getInstance().loadImageWithListener(allHead, R.drawable.picture_icon, iconIv, new ImageLoadListener() {
                            @Override
                            public void onLoadReady(Drawable res, Object model,
                                                    Target<Drawable> target,
                                                    DataSource dataSource,
                                                    boolean isFirstResource) {
                                // Converts the loaded drawable to a bitmap and first stores a
                                // copy. It then swaps in the original and shows a rounded version,
                                // but only if the bitmap is non-empty, not recycled and has a
                                // config.
                                Bitmap resource = ImageUtils.drawable2Bitmap(res);
                                avatarBitmap = BitmapUtils.copy(resource);
                                if (EmptyUtils.isNotEmpty(resource)) {
                                    if (!resource.isRecycled()) {
                                        if (null != resource.getConfig()) {
                                            avatarBitmap = resource;
                                            Bitmap roundBitmap = ImageUtils.toRound(avatarBitmap);
                                            if (iconIv != null && roundBitmap != null)
                                                iconIv.setImageBitmap(roundBitmap);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoadError(GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                                // On a load failure the placeholder is shown and avatarBitmap
                                // stays unset, so step 1 will ask for a photo.
                                iconIv.setImageResource(R.drawable.picture_icon);
                            }
                        });

                    // DisplayUtils.getGradeText turns the grade code into the label shown in
                    // gradeTv.
                    grade = extraData.gethGrade();
                    gradeTv.setText(DisplayUtils.getGradeText(grade));
                    gender = extraData.getGender();
                    // Gender codes: "1" checks male, "2" checks female, and "0" becomes empty so
                    // that neither is checked.
                    if ("0".equals(gender))
                        gender = emptyValue;
                    maleBtn.setChecked("1".equals(gender));
                    femaleBtn.setChecked("2".equals(gender));
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<UserProfile>> response) {
                super.showErrorDialog(response);
            }
        });

        // icon popup
        View iconView = LayoutInflater.from(this).inflate(R.layout.user_icon_popup, null);
        cameraButton = (Button) iconView.findViewById(R.id.cameraBtn);
        galleryButton = (Button) iconView.findViewById(R.id.galleryBtn);
        cancelButton = (Button) iconView.findViewById(R.id.iconCancelBtn);
        // The final true makes the popup focusable. The ColorDrawable background, set together
        // with outside-touchable, lets a touch outside the popup dismiss it.
        iconPopup = new PopupWindow(iconView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        iconPopup.setTouchable(true);
        iconPopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable();
        iconPopup.setBackgroundDrawable(dw);

        // grade popup
        View gradeView = LayoutInflater.from(this).inflate(R.layout.user_grade_popup, null);
        gradeViewHolder = new UserProfileActivity.GradeViewHolder(gradeView);
        // The grade popup has a fixed size of 260 by 240 dp, converted to pixels for this device.
        gradePopup = new PopupWindow(gradeView, DisplayUtils.dp2px((Context) this, (float) 260), DisplayUtils.dp2px((Context) this, (float) 240), true);
        gradePopup.setTouchable(true);
        gradePopup.setOutsideTouchable(true);
        ColorDrawable dwGrade = new ColorDrawable();
        gradePopup.setBackgroundDrawable(dwGrade);
    }

    private void setListeners() {
        // Toggles a subject in the adapter's selection, with at most three selected. For example,
        // with three already chosen, tapping a fourth shows the "full" toast and changes nothing,
        // while tapping a chosen one removes it.
        gridSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IdAndName item = (IdAndName) subjectAdapter.getItems().get(position);
                if (subjectAdapter.getSelectedItems().contains(item)) {
                    subjectAdapter.getSelectedItems().remove(item);
                } else if (subjectAdapter.getSelectedItems().size() == 3) {
                    ToastUtils.showShortToast(R.string.match_xgk_subject_full_tip);
                } else {
                    subjectAdapter.getSelectedItems().add(item);
                }
                subjectAdapter.notifyDataSetChanged();
            }
        });
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The icon popup dims the window to 0.5 alpha when shown, so this restores full alpha
        // however it closes.
        iconPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserInfoActivity.this, 1f);
            }
        });
        // Writes gender from the checked button. validateBasicInfo reads the buttons' checked
        // state, not this field.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.maleBtn) {
                    gender = "";
                } else if (id == R.id.femaleBtn) {
                    gender = "";
                }
            }
        });

        // Writes category from the checked button. validateGradeInput checks the buttons directly,
        // while submitGradeForm sends category.
        wenliGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.wenBtn) {
                    category = "";
                } else if (id == R.id.liBtn) {
                    category = "";
                }
            }
        });
        // These rows live in the popup layout, outside ButterKnife's binding, so they are
        // registered here and handled in onClick.
        gradeViewHolder.threeView.setOnClickListener(this);
        gradeViewHolder.twoView.setOnClickListener(this);
        gradeViewHolder.oneView.setOnClickListener(this);
        // Runs after a grade row is tapped or after an outside touch. It restores alpha and
        // gradeTv's color, shows the label for the current grade and clears the row highlights.
        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserInfoActivity.this, 1f);
                gradeTv.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.tc_333333));
                gradeTv.setText(DisplayUtils.getGradeText(grade));
                resetGradeColors();
            }
        });

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the weighted length exceeds 20, the last character is dropped. The setText
                // re-fires this watcher, so trimming repeats one character at a time until the
                // text fits. For example, 15 characters with an extra length of 6 give 21, which
                // trims to 14 characters and is then checked again.
                int weightedLength = StringUtils.getExtraLength(s);
                if (s.length() + weightedLength > MAX_NAME_LENGTH) {
                    nameEt.setText(s.subSequence(0, s.length() - 1));
                    nameEt.setSelection(nameEt.getText().length());
                } else if (EmptyUtils.isNotEmpty(nameEt.getText().toString())) {
                    // Each edit that leaves a non-empty name within the limit sends it to the
                    // server. The tip text then reflects whether the server accepted it.
                    HttpApi.submitNickname(UserInfoActivity.this, nameEt.getText().toString(), new HttpCallback<BaseBean<Void>>(UserInfoActivity.this) {
                        @Override
                        public void handleSuccess(Response<BaseBean<Void>> response) {
                            super.handleSuccess(response);
                            nameTipTv.setText(R.string.user_profile_name_tip);
                        }

                        @Override
                        public void showErrorDialog(Response<BaseBean<Void>> response) {
                            super.showErrorDialog(response);
                            nameTipTv.setText(R.string.user_profile_name_valid);
                        }
                    });
                } else {
                    // An emptied field gets the name hint and nothing is sent.
                    nameTipTv.setText(R.string.user_name_hint);
                }
            }
        });

        scoreEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the score on every edit. The range tip shows while the value exceeds
                // maxScore; for example, with maxScore 750, "800" shows it and "600" hides it.
                score = scoreEt.getText().toString().trim();
                if (maxScore > 0 && DataUtils.str2Int(score) > maxScore) {
                    gradeTipTv.setVisibility(View.VISIBLE);
                } else {
                    gradeTipTv.setVisibility(View.GONE);
                }

                if (DataUtils.str2Int(score) < 1) {
                    // Shows a tip dialog each time the parsed score falls below 1.
                    DialogUtils.showTip(UserInfoActivity.this, "");
                }
            }
        });
    }

    private void loadHighScore() {
        // Asks the server for the top score for the current province and subject type. It runs
        // when step 3 opens for provinces other than "11" and again on each tab change.
        HttpApi.fetchByKeyAndPici(this, provinceCode, selectedSubjectType, new HttpCallback<BaseBean<String>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<String>> response) {
                super.handleSuccess(response);
                // A zero or unparsable reply keeps the previous maxScore. A non-zero reply also
                // stores it under "high_score" in preferences.
                if (DataUtils.str2Int(response.body().getExtraData()) != 0) {
                    maxScore = DataUtils.str2Int(response.body().getExtraData());
                    PreferenceUtils.getInstance(getContext()).put("high_score", maxScore);
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<String>> response) {
                super.showErrorDialog(response);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From step 2 or 3, Back returns one step instead of leaving.
        if (step > 1) {
            step--;
            updateStepView();
        } else {
            // At step 1, leaving requires confirmation. Confirming logs the user out and goes to
            // MainActivity, so an unfinished profile cannot be kept.
            DialogUtils.showConfirmDialog(UserInfoActivity.this, "", "完善资料尚未完成，是否继续？", "", "", null, new ConfirmCallback() {
                @Override
                public boolean onConfirm() {
                    HttpApi.loadWithCallback((ResultCallback) null);
                    UserUtils.logout2(UserInfoActivity.this);
                    gotoActivity(MainActivity.class, true);
                    return true;
                }
            });
        }
    }

    /**
     * ButterKnife routes the bound views here, and setListeners routes the popup buttons and grade
     * rows here, so one method serves both.
     */
    @OnClick({R.id.tvBack, R.id.iconIv, R.id.provinceTv, R.id.confirmProvTv, R.id.nextTv, R.id.gradeTv})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each grade row sets grade and closes the popup. The dismiss listener then redraws
        // gradeTv from the new grade.
        if (i == R.id.oneView) {//1
            grade = "";
            gradePopup.dismiss();
        } else if (i == R.id.twoView) {//2
            grade = "";
            gradePopup.dismiss();
        } else if (i == R.id.threeView) {//3
            grade = "";
            gradePopup.dismiss();
        } else if (i == R.id.tvBack) {//back
            onBackPressed();
        } else if (i == R.id.iconIv) {//iconIv
            // Hides the keyboard and dims the window to half alpha before showing the photo source
            // popup at the bottom. The icon popup's dismiss listener restores alpha.
            DisplayUtils.hideSoftInput(this, v);
            DisplayUtils.setBackgroundAlpha(this, 0.5f);
            iconPopup.showAtLocation(iconIv, Gravity.BOTTOM, 0, 0);
        } else if (i == R.id.gradeTv) {//gradeTv
            DisplayUtils.setBackgroundAlpha(this, 0.5f);
            gradeTv.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.tc_5ba8ff));
            // Highlights the row matching the current grade. A grade other than 1, 2 or 3
            // highlights none.
            switch (DataUtils.str2Int(grade)) {
                case 1:
                    gradeViewHolder.oneTv.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.tc_5ba8ff));
                    gradeViewHolder.oneLine.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    gradeViewHolder.twoTv.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.tc_5ba8ff));
                    gradeViewHolder.twoLine.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    gradeViewHolder.threeTv.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.tc_5ba8ff));
                    gradeViewHolder.threeLine.setVisibility(View.VISIBLE);
                    break;
            }
            // The grade popup is centered in the window. iconIv only supplies a window token for
            // showAtLocation.
            gradePopup.showAtLocation(iconIv, Gravity.CENTER, 0, 0);
        } else if (i == R.id.provinceTv) {//provinceTv
            // The province is chosen twice, into provinceTv and confirmProvTv. confirmProvince
            // accepts only when the two texts match.
            DialogUtils.showProvinceDialog(this, provinceTv);
        } else if (i == R.id.confirmProvTv) {//confirmProvTv
            DialogUtils.showProvinceDialog(this, confirmProvTv);
        } else if (i == R.id.nextTv) {//nextTv
            // Passes nextTv and 500L to DisplayUtils.preventDoubleClick before running the step
            // action.
            DisplayUtils.preventDoubleClick(nextTv, 500L);
            onNextStep();
        } else if (i == R.id.cameraBtn) {//cameraBtn
            // openImagePicker(2) opens the camera and openImagePicker(1) the gallery. The popup is
            // dismissed after the picker starts.
            openImagePicker(2);

            iconPopup.dismiss();
        } else if (i == R.id.galleryBtn) {//galleryBtn
            openImagePicker(1);

            iconPopup.dismiss();
        } else if (i == R.id.iconCancelBtn) {//iconCancelBtn
            iconPopup.dismiss();
        }
    }

    // 1 opens the gallery, anything else the camera
    private void openImagePicker(int type) {
        // Both branches configure a single image with a 1:1 crop, circular dim layer and
        // compression. They differ in source (gallery or camera) and in the Glide override size
        // (210 or 160). Both return through CHOOSE_REQUEST to onActivityResult.
        if (type == 1) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .glideOverride(210, 210)
                    .withAspectRatio(1, 1)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request and result codes before handling, for every result that reaches this
        // activity.
        DialogUtils.log("UserInfoActivity", "requestCode:" + requestCode + ",resultCode:" + resultCode);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (data != null) {
                    // Only the first item is used, since both pickers allow a single selection.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (EmptyUtils.isNotEmpty(selectList)) {
                        LocalMedia media = selectList.get(0);
                        // Prefers the compressed file when the picker produced one, and otherwise
                        // uses the original path.
                        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        setAvatar(path);
                    }
                } else {
                    // A null data intent, such as a cancelled pick, shows an empty toast and keeps
                    // the current avatar.
                    ToastUtils.showShortToast("");
                }
                break;
        }

        // Calls super after local handling, so results for other request codes still reach the
        // base class and any fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setAvatar(String path) {
        // The path is kept even if decoding fails below. avatarBitmap is what decides whether step
        // 1 can pass.
        avatarPath = path;
        try {
            avatarBitmap = ImageUtils.getBitmap(path);
            // Starts a circular Glide load of the file and also decodes it synchronously. The
            // decoded bitmap is rounded and set directly when decoding succeeds.
            ImageLoaderUtil.getInstance().loadCircleImage(path, R.drawable.picture_icon, iconIv);
            if (avatarBitmap != null) {
                Bitmap roundBitmap = ImageUtils.toRound(avatarBitmap);
                iconIv.setImageBitmap(roundBitmap);
            } else {
                DialogUtils.showTip(this, R.string.save_img_failed);
            }
        } catch (Exception e) {
            DialogUtils.log("UserInfoActivity", "crop error" + e.toString());
            DialogUtils.showTip(this, R.string.save_img_failed);
            e.printStackTrace();
        }
    }

    private void onNextStep() {
        // Each step runs its validator. Only steps 1 and 2 advance `step`, while step 3 submits
        // and finishes on success.
        switch (step) {
            case 1:
                validateBasicInfo();
                break;
            case 2:
                confirmProvince();
                break;
            case 3:
                // Province code "11" collects grades through the component-supplied fragment.
                // Every other code uses the built-in score form.
                if (TextUtils.equals(provinceCode, "11")) {
                    checkGradeFragment();
                } else {
                    validateGradeInput();
                }
                break;
            default:

                break;
        }
    }

    private void checkGradeFragment() {
        // Looks up whatever fragment updateStepView added to layout_fragment_grade. If none is
        // there, or it does not report itself enabled, nothing happens.
        Fragment fragment = FragmentHelper.findFragment(this.getSupportFragmentManager(), R.id.layout_fragment_grade, null);
        if (fragment instanceof ChooserInfo) {
            if (((ChooserInfo) fragment).isEnabled()) {
                submitGradeFragmentForm();
            }
        }
    }

    private void validateGradeInput() {
        // Three subjects are required when the province uses the subject grid, or when it is a
        // special province and the first tab is selected. The && short-circuit means
        // selectedSubjectType is only read for special provinces.
        if (DisplayUtils.isXgk(provinceCode) || (DisplayUtils.isSpecialKq(provinceCode) && selectedSubjectType.equals(tabValues[0]))) {
            if (subjectAdapter.getSelectedItems().size() < 3) {
                ToastUtils.showShortToast(R.string.match_xgk_subject_less_tip);
                return;
            }
        }

        // Provinces without the subject grid must pick one of the two wen/li buttons.
        if (!DisplayUtils.isXgk(provinceCode) && !wenBtn.isChecked() && !liBtn.isChecked()) {
            DialogUtils.showTip(this, R.string.user_info_wl_tip);
            return;
        }

        // Re-reads the score untrimmed at submit time, overwriting the trimmed copy kept by the
        // watcher.
        score = scoreEt.getText().toString();

        if (EmptyUtils.isEmpty(score)) {
            DialogUtils.showTip(this, R.string.user_info_grade_hint);
            return;
        }

        // The score must lie within 1 to maxScore. For example, with maxScore 750, both "0" and
        // "751" show the range tip and stop here.
        if (DataUtils.str2Int(score) < 1 || DataUtils.str2Int(score) > maxScore) {
            gradeTipTv.setVisibility(View.VISIBLE);
            return;
        }

        submitGradeForm();
    }

    private void submitGradeFragmentForm() {
        Fragment fragment = FragmentHelper.findFragment(this.getSupportFragmentManager(), R.id.layout_fragment_grade, null);
        if (fragment instanceof ChooserInfo) {
            final ChooserInfo chooser = (ChooserInfo) fragment;

            // Uploads the step 1 fields together with the province and the chooser's hint, default
            // item, selected item, value text and value. The required flag picks one of two
            // strings for the seventh argument.
            HttpApi.submitProfileWithGrades(this, avatarBitmap, nickname, gender, grade, provinceCode, chooser.isRequired() ? "" : "", chooser.getHint(), selectedSubjectType, Arrays.asList(chooser.getDefaultItem(), chooser.getSelectedItem()), chooser.getValueText(), chooser.getValue(), new HttpCallback<BaseBean<Void>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<Void>> response) {
                    super.handleSuccess(response);
                    // Only a newly picked avatar updates the cached profile's local head. A
                    // server-loaded avatar leaves it unchanged.
                    if (EmptyUtils.isNotEmpty(avatarPath)) {
                        UserProfile profile = UserInstance.getInstance().getProfile();
                        profile.setLocalHead(avatarPath);
                        UserInstance.getInstance().setProfile(profile);
                    }
                    // Preferences are written before the KQEvent is posted and before finish().
                    // They mark the profile as complete with allinfo = 1 and keep hGrade.
                    Map map = new HashMap();
                    map.put("allinfo", "1");
                    map.put("", chooser.isRequired() ? "1" : "2");
                    map.put("", provinceCode);
                    map.put("", chooser.getHint());
                    map.put("hGrade", grade);
                    PreferenceUtils.getInstance(getContext()).putAll(map);

                    EventBus.getDefault().post(new KQEvent());

                    DisplayUtils.hideSoftInput(getContext(), scoreEt);
                    SingleCall.getInstance().doCall();
                    finish();
                }

                @Override
                public void showErrorDialog(Response<BaseBean<Void>> response) {
                    super.showErrorDialog(response);
                    // Shows the message of the response's exception in a tip dialog, after the
                    // base error handling.
                    Throwable e = response.getException();
                    String errorMessage = e.getMessage();
                    DialogUtils.showTip(getContext(), errorMessage);
                }
            });
        }
    }

    private void submitGradeForm() {
        // Sends the selected subjects only when the province uses the subject grid. Otherwise an
        // empty list is sent.
        HttpApi.submitProfile(this, avatarBitmap, nickname, gender, grade, provinceCode, category, score, selectedSubjectType, hasSubjectGrid ? subjectAdapter.getSelectedItems() : new ArrayList<IdAndName>(), new HttpCallback<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                if (EmptyUtils.isNotEmpty(avatarPath)) {
                    UserProfile profile = UserInstance.getInstance().getProfile();
                    profile.setLocalHead(avatarPath);
                    UserInstance.getInstance().setProfile(profile);
                }
                Map map = new HashMap();
                map.put("allinfo", "1");
                map.put("", category);
                map.put("", provinceCode);
                map.put("", score);
                map.put("hGrade", grade);
                PreferenceUtils.getInstance(getContext()).putAll(map);

                EventBus.getDefault().post(new KQEvent());

                DisplayUtils.hideSoftInput(getContext(), scoreEt);
                SingleCall.getInstance().doCall();
                finish();
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
                Throwable e = response.getException();
                String errorMessage = e.getMessage();
                DialogUtils.showTip(getContext(), errorMessage);
            }
        });
    }

    private void confirmProvince() {
        // Advances only if a province was chosen and both choices match. For example, choosing a
        // province in provinceTv and a different one in confirmProvTv shows the select tip and
        // stays on step 2.
        if (EmptyUtils.isNotEmpty(provinceTv.getText().toString())
                && provinceTv.getText().toString().equals(confirmProvTv.getText().toString())) {
            provinceName = provinceTv.getText().toString();
            provinceCode = DisplayUtils.getProvinceCode(provinceName);
            // Computed before updateStepView, which reads hasSubjectGrid to choose the layout for
            // step 3.
            hasSubjectGrid = DisplayUtils.isXgk(provinceCode);
            // Incremented before the setup below, so the updateStepView calls that follow render
            // step 3.
            step++;
            // Province "11" gets its limits from the grade fragment, so no top score is requested.
            if (!TextUtils.equals(provinceCode, "11"))
                loadHighScore();
            if (hasSubjectGrid) {
                // Builds the subject list from Constants.XGK_SUBJECTS, each entry split into id
                // item[0] and name item[1]. Re-entering step 3 through here creates a fresh
                // adapter, so earlier subject picks are cleared.
                List<IdAndName> subjectList = new ArrayList<>();
                for (String[] item : Constants.XGK_SUBJECTS) {
                    subjectList.add(new IdAndName(item[0], item[1]));
                }
                if (DisplayUtils.isSpecialKq(provinceCode)) {
                    // Special provinces drop the last subject from the list and show two tabs. Tab
                    // 0 starts selected and sets selectedSubjectType before any score lookup.
                    subjectList.remove(subjectList.size() - 1);
                    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                    tabEntities.add(new TabEntity("添加本科成绩", 0, 0));
                    tabEntities.add(new TabEntity("添加高职(专科)成绩", 0, 0));
                    layoutTab.setTabData(tabEntities);
                    layoutTab.setCurrentTab(0);
                    selectedSubjectType = tabValues[0];
                    layoutTab.notifyDataSetChanged();
                    layoutTab.setVisibility(View.VISIBLE);
                    layoutTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {
                            selectedSubjectType = tabValues[position];
                            // Tab 0 shows the subject grid and tab 1 hides it. The top score is
                            // fetched again for the new subject type.
                            layoutSubject.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                            loadHighScore();
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });
                }

                // The adapter is created here and only for the grid case. The grid click listener
                // and validateGradeInput rely on it whenever hasSubjectGrid is true.
                subjectAdapter = new SubjectAdapter(UserInfoActivity.this, subjectList);
                gridSubject.setAdapter(subjectAdapter);
                gridSubject.setNumColumns(3);
                updateStepView();
            } else {
                updateStepView();
            }
        } else {
            DialogUtils.showTip(UserInfoActivity.this, R.string.user_info_prov_select_tip);
        }
    }

    private void validateBasicInfo() {
        // Checks run in a fixed order and stop at the first failure: photo, grade, gender, then
        // nickname. Each failure shows its own tip.
        if (avatarBitmap == null) {
            DialogUtils.showTip(UserInfoActivity.this, R.string.user_photo_tip);
            return;
        }

        // Grade "0" counts as unset, like an empty grade.
        if (EmptyUtils.isEmpty(grade) || "0".equals(grade)) {
            DialogUtils.showTip(UserInfoActivity.this, R.string.user_grade_title);
            return;
        }

        if (!maleBtn.isChecked() && !femaleBtn.isChecked()) {
            DialogUtils.showTip(UserInfoActivity.this, R.string.user_gender_title);
            return;
        }

        // The nickname is captured from the field here. This is the value both submit methods
        // send.
        nickname = nameEt.getText().toString();

        if (EmptyUtils.isEmpty(nickname.trim())) {
            DialogUtils.showTip(this, R.string.user_name_tip);
            return;
        }

        // A one-character name such as "A" only sets the hint text under the field and stays on
        // step 1.
        if (nickname.length() < 2) {
            nameTipTv.setText(R.string.user_name_hint);
            return;
        }
        step++;
        updateStepView();
    }

    private void updateStepView() {
        // Renders the layout for the current step. Any value outside 1 to 3 finishes the activity.
        switch (step) {
            case 1:
                mTitleTv.setText(R.string.user_info);
                nextTv.setText(R.string.next);
                infoLayout.setVisibility(View.VISIBLE);
                provLayout.setVisibility(View.GONE);
                gradeLayout.setVisibility(View.GONE);
                break;
            case 2:
                tvBack.setVisibility(View.VISIBLE);
                mTitleTv.setText(R.string.user_more_info);
                nextTv.setText(R.string.confirm);
                infoLayout.setVisibility(View.GONE);
                provLayout.setVisibility(View.VISIBLE);
                gradeLayout.setVisibility(View.GONE);
                break;
            case 3:
                // The step 3 title comes from the "title" entry in SPUtils, falling back to the
                // default add-grade title string.
                String gradeTitle = SPUtils.getInstance().getString("title", getString(R.string.hp_grade_add_title));
                mTitleTv.setText(gradeTitle);
                nextTv.setText(R.string.finish);
                infoLayout.setVisibility(View.GONE);
                provLayout.setVisibility(View.GONE);
                gradeLayout.setVisibility(View.VISIBLE);
                if (hasSubjectGrid) {
                    wenliLayout.setVisibility(View.GONE);
                    xkLayout.setVisibility(View.VISIBLE);
                } else {
                    wenliLayout.setVisibility(View.VISIBLE);
                    xkLayout.setVisibility(View.GONE);
                }
                // Fills the limit tip. VIP users get one number, 15 for special provinces and 10
                // otherwise. Other users get two, 5 and 15 for special provinces or 3 and 10
                // otherwise.
                boolean vipActive = UserUtils.isVipActive(this);
                if (vipActive) {
                    gradeNumTipTv.setText(getString(R.string.xgk_grade_num_vip_tip, DisplayUtils.isSpecialKq(provinceCode) ? 15 : 10));
                } else {
                    gradeNumTipTv.setText(getString(R.string.xgk_grade_num_tip, DisplayUtils.isSpecialKq(provinceCode) ? 5 : 3, DisplayUtils.isSpecialKq(provinceCode) ? 15 : 10));
                }
                // For province "11", the grade fragment class is requested from another component
                // through CC. It is added to layout_fragment_grade and the built-in score form is
                // hidden.
                if (TextUtils.equals(provinceCode, "11")) {
                    final RouteRequest request = new RouteRequest.AddGradeRequest(provinceCode, true);
                    ComponentLauncher.send(request, new IComponentCallback() {
                        @Override
                        public void onResult(CC cc, CCResult callResult) {
                            if (callResult.isSuccess()) {
                                // The fragment class arrives as the "FRAGMENT" data item and is
                                // created with the request's extras.
                                Class aClass = (Class) callResult.getDataItem("FRAGMENT");
                                FragmentHelper.addFragment(getSupportFragmentManager(), R.id.layout_fragment_grade, aClass, request.getExtras(), null);
                                gradeLayout_common.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showShortToast(callResult.toString());
                            }
                        }
                    });
                } else {
                    // For other provinces, a fragment left from an earlier visit with province
                    // "11" is removed and the built-in form is shown again.
                    Fragment fragment = FragmentHelper.findFragment(this.getSupportFragmentManager(), R.id.layout_fragment_grade, null);
                    if (fragment != null) {
                        this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                        gradeLayout_common.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }
}
