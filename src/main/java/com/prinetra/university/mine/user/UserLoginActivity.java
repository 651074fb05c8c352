/*
 * Validates the phone and then the password, stopping at the first one that fails, before calling
 * HttpOkGoClient.login. Only a successful login starts the profile load, and both outcomes of that
 * load lead to loggedIn, so a failed profile load still counts as logged in. A login error only
 * shows its message and leaves the screen open. myInit finds the views by id, and one onClick
 * dispatches all four buttons on the clicked view's id.
 */
package com.prinetra.university.mine.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.SplashActivity;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.R;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.HttpOkGoClient;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.util.DialogUtils;

/**
 * Login with phone and password, then the user's data as after the splash's login
 * (SplashActivity.loadUserData). Callers that wait for it (request code 1001) get RESULT_OK once
 * the user is logged in and the profile is in; opened with nothing below it, it goes on to the
 * main screen. It links to registration (UserPhoneActivity type 1) and to password recovery (type 2).
 */
public class UserLoginActivity extends MyActivity implements View.OnClickListener {

    private EditText phoneEt;
    private EditText pwdEt;

    /**
     * Starts the screen without asking for a result, so RESULT_OK reaches only callers that use
     * startActivityForResult themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserLoginActivity.class));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.user_login;
    }

    @Override
    public void myInit() {
        phoneEt = findViewById(R.id.phoneEt);
        pwdEt = findViewById(R.id.pwdEt);
        findViewById(R.id.tvBack).setOnClickListener(this);
        findViewById(R.id.loginTv).setOnClickListener(this);
        findViewById(R.id.registerTv).setOnClickListener(this);
        findViewById(R.id.forgetTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.loginTv) {
            login();
        } else if (id == R.id.registerTv) {
            // This screen stays underneath the phone screen, so leaving that screen returns here.
            startActivity(new Intent(this, UserPhoneActivity.class).putExtra("type", 1));
        } else if (id == R.id.forgetTv) {
            startActivity(new Intent(this, UserPhoneActivity.class).putExtra("type", 2));
        }
    }

    private void login() {
        String phone = phoneEt.getText().toString();
        // 以1开头的11位手机号
        if (!phone.matches("^1\\d{10}$")) {
            // For example, "1" followed by ten digits passes, while ten digits in all or a leading
            // 2 stops here with the tip.
            DialogUtils.showMessage(this, R.string.user_phone_tip);
            return;
        }
        String pwd = pwdEt.getText().toString();
        // Only emptiness is checked; any non-empty password goes to the server.
        if (EmptyUtils.isEmpty(pwd)) {
            DialogUtils.showMessage(this, R.string.user_pwd_hint);
            return;
        }
        HttpOkGoClient.getInstance().login(this, phone, pwd, false, new ResponseCallback<BaseBean<User>>() {
            @Override
            public void onSuccess(BaseBean<User> bean) {
                // showErrorDialog is overridden without calling super, so a failed profile load
                // shows no error and still moves on to loggedIn.
                SplashActivity.loadUserData(UserLoginActivity.this, new HttpCallback<BaseBean<UserProfile>>(UserLoginActivity.this, false, false, false) {
                    @Override
                    public void handleSuccess(Response<BaseBean<UserProfile>> response) {
                        loggedIn();
                    }

                    @Override
                    public void showErrorDialog(Response<BaseBean<UserProfile>> response) {
                        loggedIn();
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                DialogUtils.showMessage(UserLoginActivity.this, error.getMessage());
            }
        });
    }

    /**
     * setResult comes before finish so the waiting caller receives RESULT_OK.
     */
    private void loggedIn() {
        setResult(RESULT_OK);
        // Only when this screen is the root of its task does it open the main screen before
        // finishing, so finishing does not leave the task empty.
        if (isTaskRoot()) {
            UserNavigator.launchMain(this);
        }
        finish();
    }
}
