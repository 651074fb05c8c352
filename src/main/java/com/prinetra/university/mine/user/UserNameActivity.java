/*
 * Screen for editing the user's nickname. initView binds the views and fills in the stored
 * nickname, then the text watcher keeps the save button and the "n/20" counter up to date as the
 * user types. On save, onClick checks the input and saveName submits it through HttpApi. On
 * success the cached UserProfile is updated and the new name goes back to the caller in the result
 * intent.
 */
package com.prinetra.university.mine.user;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.okGo.api.HttpApi;
import com.prinetra.university.okGo.httpOkGo.HttpCallback;
import com.prinetra.university.okGo.httpOkGo.base.BaseException;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.Locale;

public class UserNameActivity extends MyActivity {

    private static final String TAG = "UserNameActivity";

    @BindView(R.id.tvBack)
    TextView mBackTv;
    @BindView(R.id.tvMore)
    TextView mMoreTv;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.nameTipTv)
    TextView nameTipTv;
    @BindView(R.id.tv_length)
    TextView mLengthTv;

    /**
     * The limit applies to a weighted length: the character count plus StringUtils.getExtraLength
     * of the text.
     */
    private int maxLength = 20;

    @Override
    public int getLayoutResID() {
        return R.layout.user_name;
    }

    @Override
    public void myInit() {
        // initView must run first, because it binds nameEt and the watcher is attached to that
        // field. Because the prefill in initView happens before the watcher exists, initView sets
        // the counter itself.
        initView();
        initNameWatcher();
    }

    private void initNameWatcher() {
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only while the field holds text.
                if (editable.length() > 0) {
                    mMoreTv.setEnabled(true);
                    mMoreTv.setTextColor(ContextCompat.getColor(UserNameActivity.this, R.color.tc_5ba8ff));
                } else {
                    mMoreTv.setEnabled(false);
                    mMoreTv.setTextColor(ContextCompat.getColor(UserNameActivity.this, R.color.white));
                }
                int length = StringUtils.getExtraLength(editable);

                mLengthTv.setText((editable.length() + length) + "/" + maxLength);

                // Going over the limit drops the last character of the whole text, not the one at
                // the cursor. setText fires this watcher again, so one character is removed per
                // pass until the weighted length is 20 or less.
                if ((editable.length() + length) > maxLength) {
                    nameEt.setText(editable.subSequence(0, editable.length() - 1));
                    // setText resets the cursor, so it is moved back to the end.
                    nameEt.setSelection(nameEt.getText().length());
                }
            }
        });
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleTv.setText(R.string.user_change_name);
        mMoreTv.setText(R.string.save);
        String nickname = UserInstance.getInstance().getProfile().getNickname();
        // With no stored nickname, save starts disabled and grey. The watcher enables it once text
        // is typed.
        if (EmptyUtils.isEmpty(nickname)) {
            mMoreTv.setEnabled(false);
            mMoreTv.setTextColor(ContextCompat.getColor(this, R.color.tc_999999));
        } else {
            mMoreTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
            nameEt.setText(nickname);
            nameEt.setSelection(nameEt.getText().length());
            // The literal 20 here matches maxLength. Both must change together.
            mLengthTv.setText(String.format(Locale.getDefault(), "%d/20", nickname.length() + StringUtils.getExtraLength(nickname)));
        }
    }

    @OnClick({R.id.tvBack, R.id.tvMore})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            finish();
        } else if (id == R.id.tvMore) {
            String nickname = UserInstance.getInstance().getProfile().getNickname();
            // The checks run in order: unchanged name, then empty, then illegal characters. Only a
            // name that passes all three reaches saveName.
            if (nameEt.getText() != null && nickname != null && nameEt.getText().toString().equals(nickname)) {
                DialogUtils.showMessage(this, R.string.user_name_tip2);
            } else if (nameEt.getText() == null || EmptyUtils.isEmpty(nameEt.getText().toString())) {
                DialogUtils.showMessage(this, R.string.user_name_tip);
            } else if (DisplayUtils.hasIllegalChar(nameEt.getText().toString())) {
                DialogUtils.showMessage(this, R.string.user_name_tip3);
            } else {
                saveName();
            }
        }
    }

    private void saveName() {
        final String name = nameEt.getText().toString();
        // The minimum of 2 counts raw characters, not the weighted length used by the counter.
        if (name.length() < 2) {
            DialogUtils.showMessage(this, R.string.user_name_hint);
            return;
        }
        HttpApi.submitName(this, name, new HttpCallback<BaseBean<Void>>(this) {
            @Override
            public void handleSuccess(Response<BaseBean<Void>> response) {
                super.handleSuccess(response);
                // Clears the duplicate-name tip that an earlier failed attempt may have shown.
                nameTipTv.setVisibility(View.GONE);
                DialogUtils.showMessage(getContext(), response.body().getMessage());
                UserProfile profile = UserInstance.getInstance().getProfile();
                profile.setNickname(name);
                UserInstance.getInstance().setProfile(profile);
                // The caller reads the new name from the "nickname" extra of the RESULT_OK intent.
                getIntent().putExtra("nickname", name);
                setResult(RESULT_OK, getIntent());

                finish();
            }

            @Override
            public void showErrorDialog(Response<BaseBean<Void>> response) {
                super.showErrorDialog(response);
                DialogUtils.showMessage(getContext(), response.getException().getMessage());
                Throwable t = response.getException();
                if (t instanceof BaseException) {
                    BaseException e = (BaseException) t;
                    // Server error code "2315" is the only case that shows nameTipTv. Any other
                    // error shows just the exception message.
                    if ("2315".equals(e.getCode())) {
                        nameTipTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
