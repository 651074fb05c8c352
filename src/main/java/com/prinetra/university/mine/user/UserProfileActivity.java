/*
 * Shows the signed-in user's profile and lets the user change avatar, nickname, signature, grade,
 * gender and province/city. Nickname and signature are edited in separate activities, and their
 * results are read in onActivityResult. Avatar, grade, gender and area are chosen in popups built
 * once in myInit, and every click from those popups lands in onClick. Choosing an option stores it
 * in a field and dismisses the popup. The dismiss listener or the OK button then sends the value
 * through HttpApi, and each success callback writes it into the shared UserInstance profile.
 */
package com.prinetra.university.mine.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.FileIOUtils;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.mine.bean.Province;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class UserProfileActivity extends MyActivity implements View.OnClickListener {
    private static final String TAG = "UserProfileActivity";

    /**
     * Request codes are told apart in onActivityResult, where they share a switch with
     * PictureConfig.CHOOSE_REQUEST, so all three must stay distinct or the switch won't compile.
     */
    private static final int REQUEST_CODE_NAME = 0x000d;
    private static final int REQUEST_CODE_SIGNATURE = 0x000e;

    @BindView(R2.id.tvBack)
    TextView mBackTv;
    @BindView(R2.id.tvTitle)
    TextView mTitleTv;
    @BindView(R2.id.rootView)
    LinearLayout rootView;
    /************************************************************
     * 头像
     ************************************************************/
    @BindView(R2.id.iconIv)
    ImageView iconIv;
    /**
     * Avatar source chooser with camera, gallery and cancel buttons; it is built once in initViews
     * and reused on every opening.
     */
    private PopupWindow iconPopup;
    private Button cameraBtn;
    private Button galleryBtn;
    private Button iconCancelBtn;
    /**
     * Last chosen image path, which is the compressed copy when the picker produced one.
     */
    private String avatarPath;
    /**
     * Set as soon as an upload request is sent, not when it succeeds; it is read only when
     * deciding whether to set a result on leaving.
     */
    private Boolean avatarChanged = false;
    /************************************************************
     * 昵称
     ************************************************************/
    @BindView(R2.id.nameTv)
    TextView nameTv;
    /**
     * Set when UserNameActivity returns RESULT_OK with non-null data.
     */
    private Boolean nameChanged = false;
    /************************************************************
     * 签名
     ************************************************************/
    @BindView(R2.id.signatureTv)
    TextView signatureTv;
    /**
     * Set when UserSignatureActivity returns RESULT_OK with non-null data.
     */
    private Boolean signatureChanged = false;
    /************************************************************
     * year
     ************************************************************/
    @BindView(R2.id.gradeTv)
    TextView gradeTv;
    /**
     * Centered popup, 260 by 240 dp, that lists three grades; its dismiss listener submits the
     * grade.
     */
    private PopupWindow gradePopup;
    private GradeViewHolder gradeHolder;

    /**
     * Grade as a numeric string, which is "1", "2" or "3" when set from the popup; initData seeds
     * it from the profile.
     */
    private String grade;
    /************************************************************
     * gender
     ************************************************************/
    @BindView(R2.id.genderTv)
    TextView genderTv;
    private PopupWindow genderPopup;
    private Button maleBtn;
    private Button femaleBtn;
    private Button genderCancelBtn;
    /**
     * Gender code, "1" for male and "2" for female when set from the popup; on dismissal it is
     * compared with the profile's gender to decide whether to submit.
     */
    private String gender;
    /************************************************************
     * province
     ************************************************************/
    private PopupWindow provincePopup;

    private LinearLayout cancelBtnLayout;
    private LinearLayout okBtnLayout;
    @BindView(R2.id.proTv)
    TextView proTv;

    /**
     * Wheels of the area picker; cityWheel shows whatever loadCities last fetched for the selected
     * province.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    /**
     * provinceList is built from Constants.PROVINCES. loadCities refills cityList in place, so the
     * wheel keeps the same list object.
     */
    protected ArrayList<Province> provinceList;
    protected ArrayList<Province> cityList;
    /**
     * These hold the current wheel picks, not the saved area. province starts at the first entry,
     * and city stays null until the first city fetch succeeds.
     */
    private String province;
    private String city;

    /************************************************************
     * for result callback
     ************************************************************/
    private Boolean resultRequired = true;

    @Override
    public int getLayoutResID() {
        return R.layout.user_profile;
    }

    /**
     * Order matters here: initData and bindListeners use the bound views and popups that initViews
     * creates.
     */
    @Override
    public void myInit() {
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        // Binds this activity's @BindView fields and its @OnClick handler; this must run before
        // any bound field is used.
        ButterKnife.bind(this);

        mTitleTv.setText(R.string.user_profile);
        // 更换头像弹窗
        View iconView = LayoutInflater.from(this).inflate(R.layout.user_icon_popup, null);
        cameraBtn = (Button) iconView.findViewById(R.id.cameraBtn);
        galleryBtn = (Button) iconView.findViewById(R.id.galleryBtn);
        iconCancelBtn = (Button) iconView.findViewById(R.id.iconCancelBtn);

        // Setting focusable to true, plus outside-touchable with a background drawable, lets a tap
        // outside or the back key close the popup, which then fires its dismiss listener.
        iconPopup = new PopupWindow(iconView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置弹出窗体可点击
        iconPopup.setTouchable(true);
        iconPopup.setOutsideTouchable(true);
        iconPopup.setBackgroundDrawable(new ColorDrawable());

        // 修改年级弹窗
        View gradeView = LayoutInflater.from(this).inflate(R.layout.user_grade_popup, null);
        // The holder's constructor binds the three grade option rows from the inflated layout.
        gradeHolder = new GradeViewHolder(gradeView);

        // The fixed size is converted from dp so the popup keeps the same physical size across
        // screen densities.
        gradePopup = new PopupWindow(gradeView, DisplayUtils.dp2px((Context) this, 260.0f), DisplayUtils.dp2px((Context) this, 240.0f), true);
        gradePopup.setTouchable(true);
        gradePopup.setOutsideTouchable(true);
        gradePopup.setBackgroundDrawable(new ColorDrawable());

        // 修改性别弹窗
        View genderView = LayoutInflater.from(this).inflate(R.layout.user_gender_popup, null);
        maleBtn = genderView.findViewById(R.id.maleBtn);
        femaleBtn = genderView.findViewById(R.id.femaleBtn);
        genderCancelBtn = genderView.findViewById(R.id.genderCancelBtn);

        genderPopup = new PopupWindow(genderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        genderPopup.setTouchable(true);
        genderPopup.setOutsideTouchable(true);
        genderPopup.setBackgroundDrawable(new ColorDrawable());

        // 修改所在地弹窗
        View proView = LayoutInflater.from(this).inflate(R.layout.provice_city_picker, null);
        provinceWheel = (WheelView) proView.findViewById(R.id.province);
        cityWheel = (WheelView) proView.findViewById(R.id.city);
        cancelBtnLayout = (LinearLayout) proView.findViewById(R.id.box_btn_cancel);
        okBtnLayout = (LinearLayout) proView.findViewById(R.id.box_btn_ok);

        provincePopup = new PopupWindow(proView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        provincePopup.setTouchable(true);
        provincePopup.setOutsideTouchable(true);
        provincePopup.setBackgroundDrawable(new ColorDrawable());


        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        // Each row is read as {id, name}: column 0 becomes the Province id and column 1 becomes
        // its name.
        String[][] provinces = Constants.PROVINCES;
        Province p;
        for (int i = 0; i < provinces.length; i++) {
            p = new Province();
            p.setId(provinces[i][0]);
            p.setName(provinces[i][1]);
            provinceList.add(p);
        }
        provinceWheel.setData(provinceList);
        // Selects the first province and fetches its cities, so the city wheel isn't empty when
        // the picker first opens; provinceList.get(0) needs PROVINCES to have at least one row.
        provinceWheel.setDefault(0);
        province = provinceList.get(0).getName();
        loadCities(provinceList.get(0).getId());
    }

    private void initData() {
        // 所在地
        proTv.setText(DisplayUtils.getProvinceName(PreferenceUtils.getInstance(this).getString("kq", "15")));
        // 昵称
        nameTv.setText(UserInstance.getInstance().getProfile().getNickname());
        // 头像
        ImageLoaderUtil.getInstance().loadCircleImage(UserInstance.getInstance().getProfile().getAllHead(), R.drawable.user_default_icon, iconIv);
        // 签名
        signatureTv.setText(UserInstance.getInstance().getProfile().getSignature());
        // 性别
        gender = UserInstance.getInstance().getProfile().getGender();
        // gender and grade are seeded from the profile, so the grade popup highlights the saved
        // value and the gender check on dismissal has a baseline.
        genderTv.setText(DisplayUtils.getGenderText(gender));
        // 年级
        grade = UserInstance.getInstance().getProfile().gethGrade();
        gradeTv.setText(DisplayUtils.getGradeText(grade));
    }

    private void bindListeners() {
        // Popup views are not in the activity layout, so @OnClick can't reach them; they are
        // routed to onClick here.
        cameraBtn.setOnClickListener(this);
        galleryBtn.setOnClickListener(this);
        iconCancelBtn.setOnClickListener(this);

        gradeHolder.threeView.setOnClickListener(this);
        gradeHolder.twoView.setOnClickListener(this);
        gradeHolder.oneView.setOnClickListener(this);

        maleBtn.setOnClickListener(this);
        femaleBtn.setOnClickListener(this);
        genderCancelBtn.setOnClickListener(this);

        cancelBtnLayout.setOnClickListener(this);
        okBtnLayout.setOnClickListener(this);

        // Every dismiss listener restores full opacity, undoing the 0.5 alpha that onClick set
        // when the popup opened.
        iconPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 1.0f);
            }
        });
        // This runs on every dismissal, including an outside tap with no option chosen. It
        // restores the label's color and text, clears the option highlights, and calls updateGrade
        // even when grade has not changed.
        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 1.0f);
                gradeTv.setTextColor(ContextCompat.getColor(UserProfileActivity.this, R.color.tc_999999));
                gradeTv.setText(DisplayUtils.getGradeText(grade));
                resetGradeViews();
                updateGrade();
            }
        });
        genderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 1.0f);

                genderTv.setText(DisplayUtils.getGenderText(gender));
                genderTv.setTextColor(ContextCompat.getColor(UserProfileActivity.this, R.color.tc_999999));

                // Only a gender that differs from the saved profile is submitted, so a cancel or
                // an outside tap sends nothing.
                String g = UserInstance.getInstance().getProfile().getGender();
                if (!gender.equals(g)) {
                    updateGender();
                }

            }
        });
        provincePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 1.0f);
            }
        });

        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, final String pro) {
                // When scrolling settles, the province is looked up by index. Cities are fetched
                // again only when the name differs from the current pick, so settling back on the
                // same province does no fetch.
                String p = provinceList.get(id).getName();
                final String proId = provinceList.get(id).getId();
                if (!province.equals(p)) {
                    province = p;
                    // runOnUiThread runs the fetch at once when already on the UI thread;
                    // otherwise it posts the fetch there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadCities(proId);
                        }
                    });
                }
            }

            @Override
            public void selecting(int id, String pro) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String s) {
                // city follows the settled index into cityList, so it always refers to the most
                // recently loaded list.
                city = cityList.get(id).getName();
            }

            @Override
            public void selecting(int id, String s) {
            }
        });
    }

    /**
     * Returns all three grade options to the unselected color with hidden underlines, so the next
     * opening highlights only the current grade.
     */
    private void resetGradeViews() {
        gradeHolder.oneTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeHolder.oneLine.setVisibility(View.INVISIBLE);
        gradeHolder.twoTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeHolder.twoLine.setVisibility(View.INVISIBLE);
        gradeHolder.threeTv.setTextColor(ContextCompat.getColor(this, R.color.tc_333333));
        gradeHolder.threeLine.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    // The picker returns a list, and only its first item is used, since openPicker
                    // allows a single selection. For a compressed crop, getCompressPath is used;
                    // otherwise getPath.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (EmptyUtils.isNotEmpty(selectList)) {
                        LocalMedia media = selectList.get(0);
                        if (media.isCompressed()) {
                            avatarPath = media.getCompressPath();
                        } else {
                            avatarPath = media.getPath();
                        }
                        uploadAvatar(avatarPath);
                    }
                } else {
                    ToastUtils.showShortToast("选择图片失败");
                }
                break;
            case REQUEST_CODE_NAME:
                // resultCode -1成功, 0失败（返回）
                if (resultCode != -1) {
                    // Returning here skips super.onActivityResult for a cancelled edit. -1 is
                    // Activity.RESULT_OK.
                    return;
                }
                if (data != null) {
                    nameChanged = true;
                    // 数据改变
                    nameTv.setText(UserInstance.getInstance().getProfile().getNickname());
                }
                break;
            case REQUEST_CODE_SIGNATURE:
                // resultCode -1成功, 0失败（返回）
                if (resultCode != -1) {
                    return;
                }
                if (data != null) {
                    // This follows the same flow as the name case, reading the signature back from
                    // the shared profile.
                    signatureChanged = true;
                    //数据更改
                    signatureTv.setText(UserInstance.getInstance().getProfile().getSignature());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateGrade() {
        // The grade label was already updated on dismissal, before the server replies. On success
        // the profile's grade is set from the field and the server's message is shown; on error
        // the base HttpCallback handles the dialog and the profile keeps its old grade.
        HttpApi.submitGrade(UserProfileActivity.this, grade, new HttpCallback<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                UserProfile profile = UserInstance.getInstance().getProfile();
                profile.sethGrade(grade);
                UserInstance.getInstance().setProfile(profile);

                DialogUtils.showMessage(getContext(), response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
            }
        });
    }

    private void updateGender() {
        // This follows the same pattern as updateGrade: the profile's gender changes only after
        // the server accepts the request.
        HttpApi.submitGender(UserProfileActivity.this, gender, new HttpCallback<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                UserProfile profile = UserInstance.getInstance().getProfile();
                profile.setGender(gender);
                UserInstance.getInstance().setProfile(profile);

                DialogUtils.showMessage(getContext(), response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final String path) {
        try {
            // Reads the whole file into memory and Base64-encodes it with DEFAULT flags, which
            // insert line breaks into the text sent to uploadHead.
            byte[] data = FileIOUtils.readFile2BytesByStream(path);
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            if (base64 != null) {
                // Marked as changed once the request is sent, before the server answers.
                avatarChanged = true;
                HttpApi.uploadHead(UserProfileActivity.this, base64, new HttpCallback<BaseBean<Void>>(this) {
                    @Override
                    public void handleSuccess(Response<BaseBean<Void>> response) {
                        super.handleSuccess(response);
                        // 显示头像
                        ImageLoaderUtil.getInstance().loadCircleImage(path, R.drawable.picture_icon, iconIv);
                        // 更换全局头像
                        UserProfile profile = UserInstance.getInstance().getProfile();
                        profile.setLocalHead(path);
                        UserInstance.getInstance().setProfile(profile);

                        // 提示上传成功
                        DialogUtils.showMessage(getContext(), response.body().getMessage());
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<Void>> response) {
                        super.showErrorDialog(response);
                    }
                });
            } else {
                DialogUtils.showMessage(UserProfileActivity.this, R.string.save_img_failed);
            }
        } catch (Exception e) {
            DialogUtils.log(TAG, "crop error" + e.toString());
            DialogUtils.showMessage(UserProfileActivity.this, R.string.save_img_failed);
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // resultRequired starts true and is never reassigned in this class, so leaving always
        // returns RESULT_OK (-1) with the launching intent as data.
        if (nameChanged || avatarChanged || signatureChanged || resultRequired) {
            // -1成功, 0失败（返回）
            setResult(-1, getIntent());
        }
        super.onBackPressed();
    }

    @OnClick({R2.id.tvBack, R2.id.iconLayout, R2.id.nameLayout, R2.id.signatureLayout, R2.id.gradeLayout,
            R2.id.genderLayout, R2.id.proLayout})
    @Override
    public void onClick(View v) {
        // Handles both the page rows wired by @OnClick and the popup views registered in
        // bindListeners, told apart by view id.
        final int i = v.getId();
        if (i == R.id.tvBack) {
            if (nameChanged || avatarChanged || signatureChanged || resultRequired) {
                // -1成功, 0失败（返回）
                setResult(-1, getIntent());
            }
            finish();

        } else if (i == R.id.iconLayout) {
            // Dims the activity while a popup is open; the popup's dismiss listener restores alpha
            // 1.
            DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 0.5f);
            // iconIv only supplies the window for showAtLocation; Gravity.BOTTOM places the popup
            // at the bottom of the screen.
            iconPopup.showAtLocation(iconIv, Gravity.BOTTOM, 0, 0);

        } else if (i == R.id.nameLayout) {
            Intent it = new Intent(UserProfileActivity.this, UserNameActivity.class);
            startActivityForResult(it, REQUEST_CODE_NAME);

        } else if (i == R.id.signatureLayout) {
            Intent it = new Intent(UserProfileActivity.this, UserSignatureActivity.class);
            startActivityForResult(it, REQUEST_CODE_SIGNATURE);

        } else if (i == R.id.gradeLayout) {
            DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 0.5f);
            gradeTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            // Highlights the saved grade. For example, grade "2" parses to 2 and lights twoTv and
            // twoLine; a grade outside 1 to 3 highlights nothing.
            switch (DataUtils.str2Int(grade)) {
                case 1:
                    gradeHolder.oneTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
                    gradeHolder.oneLine.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    gradeHolder.twoTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
                    gradeHolder.twoLine.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    gradeHolder.threeTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
                    gradeHolder.threeLine.setVisibility(View.VISIBLE);
                    break;
            }
            gradePopup.showAtLocation(iconIv, Gravity.CENTER, 0, 0);

        } else if (i == R.id.genderLayout) {
            DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 0.5f);
            genderTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            genderPopup.showAtLocation(iconIv, Gravity.BOTTOM, 0, 0);

        } else if (i == R.id.proLayout) {
            DisplayUtils.setBackgroundAlpha(UserProfileActivity.this, 0.5f);
            provincePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        } else if (i == R.id.cameraBtn) {
            openPicker(2);
            iconPopup.dismiss();

        } else if (i == R.id.galleryBtn) {
            openPicker(1);
            iconPopup.dismiss();

        } else if (i == R.id.iconCancelBtn) {
            iconPopup.dismiss();

        } else if (i == R.id.oneView) {
            // grade must be set before dismiss, because the dismiss listener reads it to update
            // the label and call updateGrade.
            grade = "1";
            gradePopup.dismiss();

        } else if (i == R.id.twoView) {
            grade = "2";
            gradePopup.dismiss();

        } else if (i == R.id.threeView) {
            grade = "3";
            gradePopup.dismiss();

        } else if (i == R.id.maleBtn) {
            // gender is likewise set before dismiss, so the listener compares and submits the new
            // value.
            gender = "1";
            genderPopup.dismiss();

        } else if (i == R.id.femaleBtn) {
            gender = "2";
            genderPopup.dismiss();

        } else if (i == R.id.genderCancelBtn) {
            genderPopup.dismiss();

        } else if (i == R.id.box_btn_cancel) {
            provincePopup.dismiss();

        } else if (i == R.id.box_btn_ok) {
            // Sends the current wheel picks, where city is whatever loadCities or the city wheel
            // set most recently.
            provincePopup.dismiss();
            updateArea(province, city);
        }
    }

    private void openPicker(int type) {
        // Type 1 opens the gallery and any other value opens the camera. Both request one image,
        // cropped 1:1 under a circular mask and compressed, and report back through CHOOSE_REQUEST
        // to onActivityResult.
        if (type == 1) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(210, 210)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // The camera branch differs from the gallery branch only in the thumbnail size passed
            // to glideOverride.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(3)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }

    private void loadCities(String id) {
        // Asks the server for the cities of the given province id. On success cityList is replaced
        // in place and the wheel is reset to its first entry. If the list comes back empty the
        // wheel shows nothing, but city keeps its previous value. On error cityList is left
        // unchanged.
        HttpApi.fetchProvinces(this, id, new HttpCallback<BaseBean<List<Province>>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<List<Province>>> response) {
                super.handleSuccess(response);

                cityList.clear();
                cityList.addAll(response.body().getExtraData());
                if (cityWheel != null) {
                    cityWheel.refreshData(cityList);
                }
                if (cityList.size() > 0) {
                    if (cityWheel != null) {
                        cityWheel.setDefault(0);
                    }
                    city = cityList.get(0).getName();
                }
            }

            @Override
            public void showErrorDialog(Response<BaseBean<List<Province>>> response) {
                super.showErrorDialog(response);
            }
        });
    }

    private void updateArea(final String province, final String city) {
        // The parameters are what the server receives, but the success callback reads the fields.
        // These match the parameters unless the wheels changed while the request was pending.
        HttpApi.submitProvinceCity(UserProfileActivity.this, province, city, new HttpCallback<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);

                UserProfile profile = UserInstance.getInstance().getProfile();
                profile.setProv(UserProfileActivity.this.province);
                profile.setCity(UserProfileActivity.this.city);
                UserInstance.getInstance().setProfile(profile);

                // The label shows only the province when the province is empty or equals the city
                // name; otherwise it shows "province-city". For example, names P and C give "P-C",
                // while P and P give "P".
                if ("".equals(UserProfileActivity.this.province) ||
                        UserProfileActivity.this.province.equals(UserProfileActivity.this.city)) {
                    proTv.setText(UserProfileActivity.this.province);
                } else {
                    proTv.setText(UserProfileActivity.this.province + "-" + UserProfileActivity.this.city);
                }
                DialogUtils.showMessage(getContext(), response.body().getMessage());
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
            }
        });
    }


    /**
     * Holds the grade popup's three option rows, each with a label, an underline shown for the
     * current grade, and a clickable container passed to onClick.
     */
    public static class GradeViewHolder {

        @BindView(R2.id.threeTv)
        public TextView threeTv;
        @BindView(R2.id.threeLine)
        public View threeLine;
        @BindView(R2.id.threeView)
        public LinearLayout threeView;
        @BindView(R2.id.twoTv)
        public TextView twoTv;
        @BindView(R2.id.twoLine)
        public View twoLine;
        @BindView(R2.id.twoView)
        public LinearLayout twoView;
        @BindView(R2.id.oneTv)
        public TextView oneTv;
        @BindView(R2.id.oneLine)
        public View oneLine;
        @BindView(R2.id.oneView)
        public LinearLayout oneView;

        public GradeViewHolder(View view) {
            // Fills the fields from view through the matching view binding, which throws if any id
            // is missing.
            ButterKnife.bind(this, view);
        }


    }
}
