/*
 * Settings screen with a back button and three actions: changing the password, sending feedback
 * and logging out. myInit looks up the inputs and routes every button's click into onClick, which
 * branches on the view id. The password change and the feedback each go to the server through
 * HttpApi. Their inputs are cleared and a dialog is shown only on success. Logout runs locally and
 * finishes with RESULT_OK so the caller can react.
 */
package com.prinetra.university.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.UserUtils;

/**
 * Settings: change the password, send feedback, log out. Logging out returns RESULT_OK, on which
 * the mine tab clears the stored user and reloads.
 */
public class UserSettingActivity extends MyActivity {

    TextView mTitleTv;
    EditText oldPwdEt;
    EditText newPwdEt;
    EditText feedbackEt;

    @Override
    public int getLayoutResID() {
        return R.layout.mine_setting;
    }

    @Override
    public void myInit() {
        mTitleTv = findViewById(R.id.tvTitle);
        oldPwdEt = findViewById(R.id.oldPwdEt);
        newPwdEt = findViewById(R.id.newPwdEt);
        feedbackEt = findViewById(R.id.feedbackEt);
        // One listener forwards all four buttons to onClick. Adding a button means adding its id
        // to the array below and a branch in onClick.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSettingActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack, R.id.changePwdBtn, R.id.feedbackBtn, R.id.logoutBtn}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(R.string.user_setting);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.changePwdBtn) {
            String oldPwd = oldPwdEt.getText().toString();
            String newPwd = newPwdEt.getText().toString();
            // Both fields are required; if either is empty, a message dialog is shown and no
            // request is made.
            if (EmptyUtils.isEmpty(oldPwd) || EmptyUtils.isEmpty(newPwd)) {
                DialogUtils.showMessage(this, "请输入密码");
                return;
            }
            // The new password is passed before the old one.
            HttpApi.changePassword(this, newPwd, oldPwd, new HttpCallback<BaseBean<Void>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<Void>> response) {
                    // Keeps the base callback's own success handling before the page's own.
                    super.handleSuccess(response);
                    // The inputs are cleared only after the server accepts, so a failed request
                    // leaves them filled for a retry.
                    oldPwdEt.setText("");
                    newPwdEt.setText("");
                    DialogUtils.showMessage(UserSettingActivity.this, "密码已修改");
                }
            });
        } else if (id == R.id.feedbackBtn) {
            String text = feedbackEt.getText().toString();
            // Empty feedback is dropped with no message.
            if (EmptyUtils.isEmpty(text)) {
                return;
            }
            // The channel flag from ChannelCheck.isCucc and an empty string are sent along with
            // the text.
            HttpApi.submitFeedback(this, ChannelCheck.isCucc(), text, "", new HttpCallback<BaseBean<Void>>(this) {
                @Override
                public void handleSuccess(Response<BaseBean<Void>> response) {
                    super.handleSuccess(response);
                    feedbackEt.setText("");
                    DialogUtils.showMessage(UserSettingActivity.this, "感谢反馈");
                }
            });
        } else if (id == R.id.logoutBtn) {
            // Logout runs before setResult and finish, so the caller sees RESULT_OK only after it
            // has happened.
            UserUtils.logout2(this);
            setResult(RESULT_OK);
            finish();
        }
    }
}
