/*
 * One screen runs four phone flows, chosen by the "type" extra: register, recover password, bind a
 * phone and change the phone. initByType picks the check URL, action URL, title and tip, then
 * loads a captcha. The send button checks the phone and captcha and starts a PhoneCheckTask, which
 * requests the SMS code. The action button posts the phone to checkUrl again and then
 * submitWithCode posts to actionUrl. Registration then logs in and loads user settings. type,
 * checkUrl, phone, countDownTimer and several views are shared with PhoneCheckTask and
 * VerifyCodeCallback in this package.
 */
package com.prinetra.university.mine.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SPUtils;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.EventBusEvent.LoginEvent;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.bean.GetBaseBean;
import com.prinetra.university.bean.User;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpOkGoClient;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.ResendCodeTimer;
import com.prinetra.university.valid.SingleCall;
import com.prinetra.university.valid.ValidCallback;
import com.prinetra.university.valid.validator.NetworkValidator;
import com.prinetra.university.valid.validator.PhoneStateValidator;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class UserPhoneActivity extends MyActivity implements View.OnClickListener, ResultCallback {

    private static final String TAG = "UserPhoneActivity";

    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.verifyEt)
    EditText verifyEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.actionTv)
    TextView actionTv;
    @BindView(R.id.imgCodeEt)
    EditText imgCodeEt;
    @BindView(R.id.imgCodeIv)
    ImageView imgCodeIv;
    @BindView(R.id.showIv)
    ImageView showIv;
    @BindView(R.id.pwdLayout)
    RelativeLayout pwdLayout;
    @BindView(R.id.tv_cucc_hint)
    TextView mTvCuccHint;

    /**
     * Defaults to 1 when the intent has no "type" extra. Any value outside 1 to 4 leaves both URLs
     * null.
     */
    int type; //1：注册 2：找回密码 3：绑定手机号 4：修改手机号
    private String tip;
    /**
     * Package-visible so PhoneCheckTask can post to it.
     */
    String checkUrl;
    private String actionUrl;
    /**
     * Set by getValidPhone on each button press. The check and submit tasks read this field, not a
     * parameter.
     */
    private String phone;
    private boolean passwordVisible = false;

    /**
     * Package-visible because VerifyCodeCallback replaces it. Each new timer cancels the previous
     * one.
     */
    ResendCodeTimer countDownTimer;

    @Override
    public int getLayoutResID() {
        return R.layout.user_register;
    }

    @Override
    public void myInit() {
        initByType();
    }

    private void initByType() {
        // Views must be bound before the switch sets their text.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        DialogUtils.log(TAG, "type=" + type);
        // Types 3 and 4 share the same URLs. Type 4 also hides the password row, because its
        // password comes from the intent instead.
        switch (type) {
            case 1:
                checkUrl = "https://www.campus-app.example/passport/zhuce/notuser";
                actionUrl = "https://www.campus-app.example/passport/zhuce/do";
                mTitleTv.setText(R.string.user_register);
                 tip = getString(R.string.user_registered_tip);
                break;
            case 2:
                checkUrl = "https://www.campus-app.example/passport/wangjipwd/isuser";
                actionUrl = "https://www.campus-app.example/passport/wangjipwd/do";
                mTitleTv.setText(R.string.user_find);
                actionTv.setText(R.string.confirm);
                tip = getString(R.string.user_unregister_tip);
                break;
            case 3:
                checkUrl = "https://www.campus-app.example/passport/zhuce/notuser";
                actionUrl = "https://www.campus-app.example/passport/bindphone/do";
                mTitleTv.setText(R.string.user_phone);
                actionTv.setText(R.string.submit);
                tip = getString(R.string.user_bind_tip);
                break;
            case 4:
                checkUrl = "https://www.campus-app.example/passport/zhuce/notuser";
                actionUrl = "https://www.campus-app.example/passport/bindphone/do";
                phoneEt.setHint(R.string.user_phone_new_hint);
                mTitleTv.setText(R.string.user_change_phone_2);
                actionTv.setText(R.string.confirm_change);
                tip = getString(R.string.user_bind_tip);
                pwdLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The captcha is loaded again when the image is tapped and after a failed SMS request.
        HttpApi.loadCaptcha(this, imgCodeIv);
    }

    @Override
    @OnClick({R.id.tvBack, R.id.showIv, R.id.imgCodeIv, R.id.sendTv, R.id.actionTv})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvBack) {
            finish();
        } else if (i == R.id.showIv) {
            // Toggles between plain and masked password. The cursor is moved to the end after each
            // swap of the transformation.
            if (!passwordVisible) {
                passwordVisible = true;
                showIv.setImageResource(R.drawable.user_eyes_open);
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                pwdEt.setSelection(pwdEt.getText().length());
            } else {
                passwordVisible = false;
                showIv.setImageResource(R.drawable.user_eyes_closed);
                pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pwdEt.setSelection(pwdEt.getText().length());
            }
        } else if (i == R.id.sendTv) {
            // Stored in the field so the later check and submit steps use the same number. An
            // invalid number has already shown a tip, so the method just returns.
            phone = getValidPhone();
            if (EmptyUtils.isEmpty(phone)) {
                return;
            }
            String imgCode = imgCodeEt.getText().toString();
            if (EmptyUtils.isEmpty(imgCode)) {
                DialogUtils.showMessage(this, R.string.user_code_input_hint);
                return;
            }
            sendVerifyCode(phone, imgCode);
        } else if (i == R.id.actionTv) {
            phone = getValidPhone();
            if (EmptyUtils.isEmpty(phone)) {
                return;
            }
            String verifyCode = verifyEt.getText().toString();
            if (EmptyUtils.isEmpty(verifyCode)) {
                DialogUtils.showTip(this, R.string.user_verify_hint, verifyEt);
                return;
            }
            // Only the phone is posted to checkUrl. The typed code is used later, by
            // submitWithCode.
            checkVerifyCode(verifyCode);
        } else if (i == R.id.imgCodeIv) {
            HttpApi.loadCaptcha(this, imgCodeIv);
        }
    }

    private void submitWithCode(final String code) {
        final Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Bind and change (types 3 and 4) send the code as "verifycode". Register and recover send
        // it as "smscode".
        if (type == 3 || type == 4) {
            params.put("verifycode", code);
        } else {
            params.put("smscode", code);
        }
        // Type 4 takes the password from the "pwd" intent extra. Every other type requires the
        // password field to be filled.
        String pwd = getIntent().getStringExtra("pwd");
        if (type != 4) {
            pwd = pwdEt.getText().toString();
            if (EmptyUtils.isEmpty(pwd)) {
                DialogUtils.showTip(this, R.string.user_pwd_new_hint, pwdEt);
                return;
            }
        }
        final String password = pwd;
        params.put("pwd", password);
        // Registration alone sends these extra fields.
        if (type == 1) {
            params.put("shareuid", "");
            params.put("pt", "1");
            params.put("dev", "2");
        }
        new ProgressTaskExecutor(this) {

            @Override
            public void onSuccess(Object result) {
                handleResult((ExeResult) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestResult();
            }

            public ExeResult requestResult() throws Exception {
                DialogUtils.log(TAG, "action url:" + actionUrl);
                String actionStr = HttpClientProvider.getHttpClient(getContext()).post(actionUrl, params);
                DialogUtils.log(TAG, "action str:" + actionStr);
                return new Gson().fromJson(actionStr, ExeResult.class);
            }

            public void handleResult(ExeResult result) {
                if (result != null) {
                    // The server message is shown on failure as well as on success.
                    DialogUtils.showMessage(this.getContext(), result.getMessage());
                    if (result.isSuccess()) {
                        // Every successful flow except password recovery stores the phone under
                        // "tel" in preferences.
                        if (type != 2) {
                            Map<String, Object> userInfoMap = new HashMap<>();
                            userInfoMap.put("tel", phone);
                            PreferenceUtils.getInstance(getContext()).putAll(userInfoMap);
                        }
                        if (type == 1) {
                            // After registering, the app logs in with the same phone and password,
                            // then requests the grade rank, the year config, the title and the
                            // base info.
                            HttpOkGoClient.getInstance().login(UserPhoneActivity.this, phone, password, false, new ResponseCallback<BaseBean<User>>() {
                                @Override
                                public void onSuccess(BaseBean<User> userBaseBean) {
                                    HttpRequests.fetchGradeRank(UserPhoneActivity.this);
                                    HttpRequests.fetchYearConfig(UserPhoneActivity.this);
                                    HttpApi.postSimpleRequest(this, new HttpCallback<BaseBean<String>>(UserPhoneActivity.this) {
                                        @Override
                                        public void handleSuccess(Response<BaseBean<String>> response) {
                                            super.handleSuccess(response);
                                            // The title returned in extraData is kept under
                                            // "title".
                                            SPUtils.getInstance().put("title", response.body().getExtraData());
                                        }
                                    });
                                    HttpApi.fetchBaseInfo(UserPhoneActivity.this, new HttpCallback<BaseBean<GetBaseBean>>(UserPhoneActivity.this) {
                                        @Override
                                        public void handleSuccess(Response<BaseBean<GetBaseBean>> response) {
                                            super.handleSuccess(response);
                                            SPUtils.getInstance().put("is_new", response.body().getExtraData().getSet_zhuanjia());
                                            // The navigation runs only once the network and
                                            // phone-state validators pass. The main screen is
                                            // launched only when this activity is the task root,
                                            // and launchPending is called in both cases.
                                            SingleCall.getInstance().addAction(new ValidCallback() {
                                                @Override
                                                public void call() {
                                                    if (isTaskRoot()) {
                                                        UserNavigator.launchMain(UserPhoneActivity.this);
                                                    }
                                                    UserNavigator.launchPending(UserPhoneActivity.this);
                                                }
                                            }).addValid(new NetworkValidator(UserPhoneActivity.this)).addValid(new PhoneStateValidator(UserPhoneActivity.this)).doCall();
                                            // Posts a LoginEvent and finishes whichever activity
                                            // is on top, as well as calling finishPost.
                                            EventBus.getDefault().post(new LoginEvent());
                                            finishPost();
                                            MyActivityManager.getInstance().getTopActivity().finish();
                                        }

                                        @Override
                                        public void showErrorDialog(Response<BaseBean<GetBaseBean>> response) {
                                            super.showErrorDialog(response);
                                            DialogUtils.showMessage(UserPhoneActivity.this, R.string.json_error);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable e) {
                                    DialogUtils.showMessage(UserPhoneActivity.this, e.getMessage());
                                }
                            });
                        } else {
                            // Recover, bind and change return RESULT_OK to the caller and close
                            // the screen.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Posts the phone to checkUrl. Only a success result goes on to submitWithCode, and a failure
     * shows the server message.
     */
    private void checkVerifyCode(final String code) {
        new ProgressTaskExecutor(this) {
            @Override
            public void onSuccess(Object result) {
                handleResult((ExeResult) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestResult();
            }

            public ExeResult requestResult() throws Exception {
                Map<String, String> checkParams = new HashMap<>();
                checkParams.put("phone", phone);
                DialogUtils.log(TAG, "check verify url:" + checkUrl + ", params:" + checkParams.toString());
                String checkStr = HttpClientProvider.getHttpClient(getContext()).post(checkUrl, checkParams);
                DialogUtils.log(TAG, "check verify str:" + checkStr);
                return new Gson().fromJson(checkStr, ExeResult.class);
            }

            public void handleResult(ExeResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        submitWithCode(code);
                    } else {
                        DialogUtils.showMessage(getContext(), result.getMessage());
                    }
                }
            }
        }.start();
    }

    private void sendVerifyCode(final String phone, final String imgCode) {
        // Hides the carrier hint before a new request. VerifyCodeCallback shows it again on error
        // code "3102".
        mTvCuccHint.setVisibility(View.GONE);
        // PhoneCheckTask runs the phone check and then requests the SMS code.
        new PhoneCheckTask(this, this, phone, imgCode).start();
    }

    private String getValidPhone() {
        // For example, "13800138000" passes, while "+8613800138000" and a 10-digit number fail.
        String phoneStr = phoneEt.getText().toString();
        // 以1开头的11位手机号
        if (!phoneStr.matches("^1\\d{10}$")) {
            DialogUtils.showTip(this, R.string.user_phone_tip, phoneEt);
            // Returning null makes each caller stop, because they check the result with
            // EmptyUtils.isEmpty.
            return null;
        }
        return phoneStr;
    }

    @Override
    public void action(Object t) {
        BaseBean bean = (BaseBean) t;
        if (bean != null) {
            if (bean.isSuccess()) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new ResendCodeTimer(90000, 1000, sendTv, R.color.transparent, R.color.transparent);
                countDownTimer.start();
            } else {
                DialogUtils.showMessage(this, bean.getMessage());
                HttpApi.loadCaptcha(this, imgCodeIv);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating sendTv after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
