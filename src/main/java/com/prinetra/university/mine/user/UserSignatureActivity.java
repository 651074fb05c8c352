/*
 * Lets the user edit a one-line signature of up to MAX_LENGTH characters and save it to a server.
 * myInit binds views and fills the editor from the cached profile, then attaches listeners that
 * keep the remaining-character counter and Save button state in step with the text. Pressing Save
 * checks for no change, empty text and emoji before posting; on a successful reply the cached
 * UserProfile is updated and the new signature is returned to the caller as the activity result.
 */
package com.prinetra.university.mine.user;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.bean.ExeResult;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.ProgressTaskExecutor;

import java.util.HashMap;
import java.util.Map;

public class UserSignatureActivity extends MyActivity {
	@BindView(R.id.nameEt)
	EditText nameEt;

	@BindView(R.id.countTv)
	TextView countTv;

	@BindView(R.id.tvMore)
	TextView mMoreTv;

	@BindView(R.id.tvTitle)
	TextView mTitleTv;

	@BindView(R.id.nameTipTv)
	TextView nameTipTv;
	/**
	 * Character budget shown by countTv as MAX_LENGTH minus the current length, e.g. 30 - 5 = 25
	 * for "hello".
	 */
	private final int MAX_LENGTH = 30;

	private static final String TAG = "UserSignatureActivity";

	@Override
	public int getLayoutResID() {
		return R.layout.user_signature;
	}

	@Override
	public void myInit() {
		// initViews must run first because it calls ButterKnife.bind and initListeners
		// dereferences the bound views; since the listeners attach afterwards, the setText in
		// initViews does not trigger afterTextChanged.
		initViews();
		initListeners();
	}

	private void initListeners() {
		nameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Recomputed on every edit; Save is enabled and colored only while the text is
				// non-empty.
				countTv.setText((MAX_LENGTH - s.length()) + "");
				if (s.length() > 0) {
					mMoreTv.setEnabled(true);
					mMoreTv.setTextColor(ContextCompat.getColor(UserSignatureActivity.this, R.color.tc_5ba8ff));
				} else {
					mMoreTv.setEnabled(false);
					mMoreTv.setTextColor(ContextCompat.getColor(UserSignatureActivity.this, R.color.white));
				}
			}
		});
		nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Swallow the enter key so the signature stays on one line
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});
	}

	private void initViews() {
		ButterKnife.bind(this);
		mTitleTv.setText(R.string.user_change_signature);
		mMoreTv.setText(R.string.save);
		mMoreTv.setBackgroundResource(R.drawable.save_menu_selector);
		// Read from the shared UserInstance profile rather than the intent's extras; the intent
		// check below only gates the setup.
		String signature = UserInstance.getInstance().getProfile().getSignature();

		if (getIntent() != null) {
			if (EmptyUtils.isEmpty(signature)) {
				// Matches MAX_LENGTH when there is no existing signature.
				countTv.setText("30");
				mMoreTv.setEnabled(false);
				mMoreTv.setTextColor(ContextCompat.getColor(this, R.color.white));
			} else {
				countTv.setText((MAX_LENGTH - signature.length()) + "");
				mMoreTv.setTextColor(ContextCompat.getColor(this, R.color.tc_5ba8ff));
				nameEt.setText(signature);
				// Places the cursor after the existing text.
				nameEt.setSelection(signature.length());
			}
		}
	}

	@OnClick({R.id.tvBack, R.id.tvMore})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvBack: {
				finish();
				break;
			}
			case R.id.tvMore: {
				// Saving an unchanged signature returns silently, with no request and no message.
				if (UserInstance.getInstance().getProfile().getSignature() != null && UserInstance.getInstance().getProfile().getSignature().equals(nameEt.getText().toString())) {
					return;
				}
				if (EmptyUtils.isEmpty(nameEt.getText().toString())) {
					DialogUtils.showMessage(this, R.string.user_signature_hint);

					return;
				}
				submitSignature();
				break;
			}
			default: {
			}
		}
	}

	private void submitSignature() {
		// Emoji are rejected locally with a message before any network request.
		if (DisplayUtils.containsEmoji(nameEt.getText().toString())) {
			DialogUtils.showMessage(this, getString(R.string.signature_not_support_emoji));
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		final String signature = nameEt.getText().toString();
		params.put("name", signature);
		new ProgressTaskExecutor(this) {
			@Override
			public Object doInBackground() throws Exception {
				return request();
			}

			public ExeResult request() throws Exception {
				// Posts the text under the key "name"; the parsed ExeResult is what onSuccess
				// later receives.
				String str = HttpClientProvider.getHttpClient(getContext()).post("http://api.example/yd/v3wode/setsign", params);
				DialogUtils.log(TAG, "Profile setsign str:" + str);
				Gson gson = new Gson();
				return gson.fromJson(str, ExeResult.class);
			}

			@Override
			public void onSuccess(Object result) {
				onResult((ExeResult) result);
			}

			public void onResult(ExeResult result) {
				// A null result, such as Gson gives for an empty reply, is ignored with no
				// message.
				if (result != null) {
					// The server message is shown for both success and failure.
					DialogUtils.showMessage(getContext(), result.getMessage());
					if (result.isSuccess()) {
						UserProfile profile = UserInstance.getInstance().getProfile();
						profile.setSignature(signature);
						UserInstance.getInstance().setProfile(profile);
						// The new signature goes back to the caller in the result intent before
						// the activity closes.
						getIntent().putExtra("signatuer", signature);
						setResult(RESULT_OK, getIntent());
						finish();
					} else if ("2315".equals(result.getCode())) {
						nameTipTv.setVisibility(View.VISIBLE);
					}
				}
			}
		}.start();
	}
}
