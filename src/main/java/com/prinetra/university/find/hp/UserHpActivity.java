/*
 * Shows one user's home page: a header with that user's profile, and below it a paged list of
 * their updates. myInit builds the views, starts the profile request and the first page fetch, and
 * then wires the listeners. The profile callback fills the header and sets the profile field, and
 * every click handler waits for that field before it acts. Updates are fetched one page at a time
 * on a background task; the refresh, retry and edit-return paths reset the shared page counter to
 * 1. Follow changes are counted in shouldUpdate and reported to the caller, together with the list
 * position, when the user leaves.
 */
package com.prinetra.university.find.hp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;
import com.prinetra.university.base.MyActivity;
import com.prinetra.university.callback.FollowCallback;
import com.prinetra.university.callback.ResultCallback;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.R2;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.find.adapter.UpdateAdapter;
import com.prinetra.university.find.bean.Update;
import com.prinetra.university.find.update.FindUpdateActivity;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.http.HttpRequests;
import com.prinetra.university.mine.bean.Profile;
import com.prinetra.university.mine.bean.UserProfile;
import com.prinetra.university.mine.ff.FindFfActivity;
import com.prinetra.university.mine.superVip.activity.SimpleVipActivity;
import com.prinetra.university.mine.user.UserProfileActivity;
import com.prinetra.university.navigation.LoginNavigator;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.share.ShareManager;
import com.prinetra.university.share.SharePopUi;
import com.prinetra.university.util.DialogUtils;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.util.ProgressTaskExecutor;
import com.prinetra.university.util.UserUtils;
import com.prinetra.university.view.pulltorefresh.PullToRefreshListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class UserHpActivity extends MyActivity implements View.OnClickListener {
	private static final String TAG = "UserHpActivity";

	@BindView(R2.id.tvTitle)
	TextView tvTitle;
	@BindView(R2.id.tvMore)
	TextView tvMore;
	@BindView(R2.id.ivMenu)
	ImageView ivMenu;
	@BindView(R2.id.mLayout)
	HTSmartRefreshLayout mLayout;
	@BindView(R2.id.mListView)
	PullToRefreshListView mListView;
	@BindView(R2.id.ivIcon)
	ImageView ivIcon;

	/**
	 * Last profile returned by the server. It stays null until the first fetch succeeds, and
	 * onClick ignores every click while it is null.
	 */
	private Profile profile;

	private ViewHolder headerHolder;
	private View headerView;

	private List<Update> updates;
	private UpdateAdapter updateAdapter;

	/**
	 * User shown here, from the "uid" extra. Comparing it with the logged-in uid decides whether
	 * this page is the user's own.
	 */
	private String userId;

	private Button informBtn;
	private Button cancelBtn;
	private PopupWindow popupWindow;

	/**
	 * Next page to request. loadUpdates clears the list when it is 1, and each successful fetch
	 * increments it.
	 */
	private int page = 1;

	/**
	 * Caller's list position, -1 when the extra is absent. It is returned unchanged in the result
	 * intent when the follow state changed.
	 */
	private int position;

	private Bitmap avatarBitmap;

	/**
	 * 关注状态变化标识，返回时不为0则通知上一个页面刷新。
	 * 0,不更新
	 * 大于0，关注
	 * 小于0，取消关注
	 */
	private int shouldUpdate = 0;


	@Override
	public int getLayoutResID() {
		return R.layout.mine_hp;
	}

	/**
	 * initView must run first, because the profile callback writes into headerHolder and
	 * bindListeners uses the popup buttons created there.
	 */
	@Override
	public void myInit() {
		initView();
		loadData();
		bindListeners();
	}

	private void initView() {
		ButterKnife.bind(this);
		tvTitle.setText(R.string.user_hp);
		ivMenu.setImageResource(R.drawable.ic_more);
		tvMore.setVisibility(View.GONE);

		// Inflated with no parent and then added as a list header below, so it scrolls together
		// with the updates.
		headerView = getLayoutInflater().inflate(R.layout.find_hp_header, null, false);
		headerHolder = new ViewHolder(headerView);

		position = getIntent().getIntExtra("position", -1);
		userId = getIntent().getStringExtra("uid");

		// On the user's own page the edit button replaces the follow button; any other uid, or an
		// empty one, gets the follow button.
		if (EmptyUtils.isNotEmpty(userId) && userId.equals(UserUtils.getUid2(this))) {
			headerHolder.userEditTv.setVisibility(View.VISIBLE);
			headerHolder.userFollowTv.setVisibility(View.GONE);
		} else {
			headerHolder.userEditTv.setVisibility(View.GONE);
			headerHolder.userFollowTv.setVisibility(View.VISIBLE);
		}
		ivMenu.setVisibility(View.VISIBLE);

		View inView = LayoutInflater.from(this).inflate(R.layout.find_hp_popup, null);
		informBtn = (Button) inView.findViewById(R.id.informBtn);
		cancelBtn = (Button) inView.findViewById(R.id.cancelBtn);
		// The popup is focusable and dismisses on outside touches. It is given a background
		// drawable, which PopupWindow relies on for outside-touch dismissal on older platform
		// versions.
		popupWindow = new PopupWindow(inView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());

		mListView.addHeaderView(headerView);

		// The same list object is shared with the adapter, so each change to updates is followed
		// by notifyDataSetChanged.
		updates = new ArrayList<>();
		updateAdapter = new UpdateAdapter(this, updates);
		updateAdapter.setFollowVisible(false);
		updateAdapter.disableItemClick();
		mListView.setAdapter(updateAdapter);
	}

	private void loadData() {
		loadProfile();
		loadUpdates();
	}

	/**
	 * Refetches the profile and redraws the whole header. A null result returns early and leaves
	 * the header unchanged.
	 */
	private void loadProfile() {
		HttpRequests.fetchUserProfile(this, userId, new ResultCallback() {
			@Override
			public void action(Object result) {
				profile = (Profile) result;
				if (null == profile) {
					return;
				}

				//全部设置黑色
				headerHolder.userNameTv.setTextColor(getResources().getColor(R.color.tc_333333));

				DialogUtils.log(TAG, "profile:" + profile.toString());
				// Role "2" shows the badge and a blue name. Empty, "0" and "1" hide the badge, and
				// other values leave it as it was. The name was reset to dark just above, so a
				// refresh drops the blue if the role changes.
				if (EmptyUtils.isEmpty(profile.getRole()) || "0".equals(profile.getRole())) {
					headerHolder.userTypeIv.setVisibility(View.GONE);
				} else if ("1".equals(profile.getRole())) {
					headerHolder.userTypeIv.setVisibility(View.GONE);
				} else if ("2".equals(profile.getRole())) {
					headerHolder.userTypeIv.setVisibility(View.VISIBLE);
					headerHolder.userNameTv.setTextColor(getResources().getColor(R.color.tc_5ba8ff));
					headerHolder.userTypeIv.setImageResource(R.drawable.ic_big_s);
				}

				String headUrl = profile.getHead();
				// Relative avatar paths get the image host prefix: "a/b.jpg" becomes
				// Constants.imgUrl + "a/b.jpg". Full http(s) URLs and null are kept as they are.
				if (headUrl != null && !headUrl.startsWith("http")) {
					headUrl = Constants.imgUrl + headUrl;
				}
				final String iconUrl = headUrl;

				// The preview list holds only the avatar, so the start index found by indexOf is
				// always 0.
				headerHolder.userIconIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<String> imgList = new ArrayList<>();
						imgList.add(iconUrl);
						List<LocalMedia> medias = new ArrayList<>();

						int position = imgList.indexOf(iconUrl);

						for (String url : imgList) {
							LocalMedia media = new LocalMedia();
							media.setPath(url);
							medias.add(media);
						}
						PictureSelector.create(UserHpActivity.this)
								.themeStyle(R.style.picture_white_style)
								.openExternalPreview(position, medias);
					}
				});
				ImageLoaderUtil.getInstance().loadCircleImage(headUrl, R.drawable.user_default_icon, headerHolder.userIconIv);
				ImageLoaderUtil.getInstance().loadCircleImage(headUrl, R.drawable.user_default_icon, ivIcon);
				updateVipIcon(profile);

				// When viewing one's own page, the shared UserInstance profile is updated with the
				// fresh head, gender, signature, nickname and role.
				if (EmptyUtils.isNotEmpty(userId) && userId.equals(UserUtils.getUid2(UserHpActivity.this))) {
					UserProfile userProfile = UserInstance.getInstance().getProfile();
					userProfile.setHead(profile.getHead());
					userProfile.setGender(profile.getGender());
					userProfile.setSignature(profile.getSignature());
					userProfile.setNickname(profile.getNickname());
					userProfile.setRole(profile.getRole());
					UserInstance.getInstance().setProfile(userProfile);
				}
				// Followed state shows a check icon with blue text on white; otherwise the button
				// shows the follow label, white text and no icon.
				if (profile.isGz()) {
					headerHolder.userFollowTv.setText(R.string.user_followed);
					Drawable drawable = ContextCompat.getDrawable(UserHpActivity.this, R.drawable.pay_checked);
					headerHolder.userFollowTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					headerHolder.userFollowTv.setBackgroundResource(R.drawable.shape_rectangle_solid_ffffff_stroke_5ba8ff);
					headerHolder.userFollowTv.setTextColor(ContextCompat.getColor(UserHpActivity.this, R.color.tc_5ba8ff));
				} else {
					headerHolder.userFollowTv.setText(R.string.user_follow);
					headerHolder.userFollowTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					headerHolder.userFollowTv.setBackgroundResource(R.drawable.shape_rectangle_solid_5ba8ff_stroke_ffffff);
					headerHolder.userFollowTv.setTextColor(ContextCompat.getColor(UserHpActivity.this, R.color.white));
				}

				headerHolder.userNameTv.setText(profile.getNickname());

				// An empty signature shows a placeholder; otherwise the text is shown after a
				// signature label.
				if (EmptyUtils.isEmpty(profile.getSignature())) {
					headerHolder.userSignatureTv.setText("这个人很懒，什么也没有写...");
				} else {
					headerHolder.userSignatureTv.setText("个性签名：" + profile.getSignature());
				}

				// Gender "1" shows the male icon; any other value, including null, shows the
				// female icon.
				headerHolder.userGenderTv.setImageResource("1".equals(profile.getGender()) ? R.drawable.mine_male : R.drawable.mine_female);
				headerHolder.userGradeTv.setText(getString(R.string.user_grade_info, DisplayUtils.getProvinceName(profile.getKq()), DisplayUtils.getWlName(profile.getWl())));

				headerHolder.userFindUpdateNumTv.setText(getString(R.string.find_update_num, profile.getTjdt()));
				// Empty follow and fan counts are shown as "0", while the update count is passed
				// to the format as it is.
				headerHolder.userFindFollowNumTv.setText(getString(R.string.find_follow_num, EmptyUtils.isEmpty(profile.getGz()) ? "0" : profile.getGz()));
				headerHolder.userFindFansNumTv.setText(getString(R.string.find_fans_num, EmptyUtils.isEmpty(profile.getFs()) ? "0" : profile.getFs()));
			}
		});
	}

	/**
	 * Hides the VIP icon for non-VIP profiles. Otherwise it picks the SVIP or VIP variant, using
	 * the out-of-date icon when isEtimeEmpty is true.
	 */
	private void updateVipIcon(Profile profile) {
		if (UserUtils.isAnyVip(profile)) {
			headerHolder.userVipIv.setVisibility(View.VISIBLE);
			//过期了显示过期的icon
			if (UserUtils.isEtimeEmpty(profile)) {
				if (UserUtils.isSvipProfile(profile)) {
					headerHolder.userVipIv.setImageResource(R.drawable.ic_svip_out_date_small);
				} else {
					headerHolder.userVipIv.setImageResource(R.drawable.ic_vip_out_date_small);
				}
			} else {
				if (UserUtils.isSvipProfile(profile)) {
					headerHolder.userVipIv.setImageResource(R.drawable.ic_svip_small);
				} else {
					headerHolder.userVipIv.setImageResource(R.drawable.ic_vip_small);
				}
			}
			headerHolder.userVipIv.setVisibility(View.VISIBLE);
		} else {
			//不显示不做处理
			headerHolder.userVipIv.setVisibility(View.GONE);
		}
	}

	private void loadUpdates() {
		// Each call builds a new task, and its fields start at -1 or null. So len and totalCount
		// stay -1 unless the response carries them.
		ProgressTaskExecutor<Boolean> progressTask = new ProgressTaskExecutor<Boolean>(this) {
			private Vector<Update> result;
			private int totalCount = -1;
			private int len = -1;

			@Override
			public Boolean doInBackground() throws Exception {
				return fetchUpdateData();
			}

			@Override
			public void onSuccess(Boolean result) {
				// result is true only for response code "200", and only then is the page counter
				// advanced.
				if (result) {
					if (this.result != null) {
						updates.addAll(this.result);
						// A short page ends paging: if len is 10 and only 7 items came back,
						// load-more is disabled.
						if (len > this.result.size()) {
							mLayout.setEnableLoadmore(false);
						}
					}

					page++;

					//这是全部的更新数量
					if (totalCount != -1) {
						// A total of 0 passes an empty string to the format; a total of 25 passes
						// 25.
						headerHolder.updateCountTv.setText(getString(R.string.user_all_update, totalCount == 0 ? "" : totalCount));
					}

					// The first argument is true when the page came back null or empty.
					mLayout.finishLoad(this.result == null || this.result.size() == 0, false);
				} else {
					// Codes "9001" and other errors reach this branch: the page is not advanced
					// and finishLoad gets true.
					if (this.result != null) {
						this.result.clear();
					}
					mLayout.finishLoad(true, false);
				}
				updateAdapter.notifyDataSetChanged();
			}

			@Override
			public void handleError(Exception ex) {
				// Puts the refresh layout into its error state before the default error handling
				// runs.
				mLayout.finishWithError(false);
				super.handleError(ex);
			}

			// page and userId are read when the task runs, so a page reset before start() takes
			// effect.
			private Boolean fetchUpdateData() throws Exception {
				String url = "http://www.app-api.example/yd/v3wode/sydt_new?page=" + page + "&uid=" + userId;
				DialogUtils.log(TAG, "update url:" + url);
				String result = HttpClientProvider.getHttpClient(UserHpActivity.this).get(url);
				DialogUtils.log(TAG, "update result:" + result);

				// Drops a leading Unicode byte-order mark, which would otherwise make the JSON
				// parse fail.
				if (null != result && result.startsWith("\uFEFF")) {
					result = result.substring(1);
				}

				JSONObject jsonObject = new JSONObject(result);
				String code = jsonObject.getString("code");
				// Code "200" reads len, an optional count and the info array; Gson turns info into
				// a Vector of Update. Code "9001" fails silently, and any other code shows the
				// server's message.
				if ("200".equals(code)) {
					JSONObject extra = jsonObject.getJSONObject("extraData");
					len = DataUtils.str2Int(extra.getString("len"));

					if (extra.has("count")) {
						totalCount = DataUtils.str2Int(extra.getString("count"));
					}

					String info = extra.get("info").toString();
					Gson gson = new Gson();
					this.result = gson.fromJson(info, new TypeToken<Vector<Update>>() {
					}.getType());
					return true;
				} else if ("9001".equals(code)) {
					return false;
				} else {
					String msg = jsonObject.getString("message");
					DialogUtils.showMessage(UserHpActivity.this, msg);
					return false;
				}
			}
		};
		// A first-page load re-enables load-more and empties the list before the fetch, so a
		// refresh does not append to old items.
		if (page == 1) {
			mLayout.setEnableLoadmore(true);
			updates.clear();
			updateAdapter.notifyDataSetChanged();
		}
		progressTask.start();
	}

	private void bindListeners() {
		// Load-more fetches the next page. Pull-to-refresh resets page to 1 and refetches both the
		// profile and the updates.
		mLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				loadUpdates();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				loadData();
			}
		});
		mLayout.setTipErrorOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page = 1;
				loadData();
			}
		});

		headerHolder.userVipIv.setOnClickListener(this);

		headerHolder.userEditTv.setOnClickListener(this);
		headerHolder.userFollowTv.setOnClickListener(this);

		headerHolder.userFindFansNumTv.setOnClickListener(this);
		headerHolder.userFindFollowNumTv.setOnClickListener(this);
		headerHolder.userFindUpdateNumTv.setOnClickListener(this);

		informBtn.setOnClickListener(UserHpActivity.this);
		cancelBtn.setOnClickListener(UserHpActivity.this);
		// Restores full window alpha, which onClick dims to 0.5 when it shows the popup.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				DisplayUtils.setBackgroundAlpha(UserHpActivity.this, 1.0f);
			}
		});

		mListView.setOnScrollChangedListener(new PullToRefreshListView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(Context mContext, int scrollY) {
				super.onScrollChanged(mContext, scrollY);
				// The header title switches after 108dp of scroll: if 108dp is 324px, scrollY 400
				// gives about 1.23, which shows the small avatar and the nickname.
				float quotient = (float) scrollY / DisplayUtils.dp2px(mContext, 108.0f);
				DialogUtils.log(TAG, "y:" + scrollY + ",quotient:" + quotient);
				if (quotient > 1.0f) {
					ivIcon.setVisibility(View.VISIBLE);
					tvTitle.setTextSize(16);
					if (profile != null && profile.getNickname() != null) {
						tvTitle.setText(profile.getNickname());
					}
				} else {
					ivIcon.setVisibility(View.GONE);
					tvTitle.setTextSize(18);
					tvTitle.setText(R.string.user_hp);
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DialogUtils.log(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
		//这个应该是编辑页返回时
		if (requestCode == 1003 && resultCode == RESULT_OK) {
			page = 1;
			loadData();
		} else {
			loadProfile();
		}
	}

	@Override
	public void onBackPressed() {
		DialogUtils.log(TAG, "0 shouldUpdate =" + shouldUpdate);
		// A non-zero counter means the follow state changed, so the caller gets RESULT_OK and the
		// position.
		if (shouldUpdate != 0) {
			Intent data = new Intent();
			data.putExtra("position", position);
			setResult(RESULT_OK, data);
			shouldUpdate = 0;
		}
		super.onBackPressed();
	}

	@OnClick({R2.id.tvBack, R2.id.ivMenu})
	@Override
	public void onClick(View v) {
		// Until the profile has loaded, every click here is ignored, including back and the menu.
		if (profile == null) {
			return;
		}
		int i = v.getId();
		if (i == R.id.tvBack) {
			DialogUtils.log(TAG, "1 shouldUpdate =" + shouldUpdate);
			if (shouldUpdate != 0) {
				Intent data = new Intent();
				data.putExtra("position", position);
				setResult(RESULT_OK, data);
				shouldUpdate = 0;
			}
			finish();

		} else if (i == R.id.userVipIv) {
			// The VIP icon acts only on the user's own page, sending logged-out users to login
			// first. Both paths use request 1008.
			if (EmptyUtils.isNotEmpty(userId) && userId.equals(UserUtils.getUid2(this))) {
				if (!UserUtils.isLoggedIn(this)) {
					LoginNavigator.toLogin(this, null, 1008);
				} else {
					startActivityForResult(new Intent(this, SimpleVipActivity.class), 1008);
				}
			}


		} else if (i == R.id.ivMenu) {
			// On the user's own page the menu opens sharing; on other pages it dims the window and
			// shows the report popup.
			if (EmptyUtils.isNotEmpty(userId) && userId.equals(UserUtils.getUid2(this))) {
				HttpRequests.shareContent(this, SharePopUi.NONE, null, false, "", "", userId, 4, v, new ShareManager.ShareCallback() {
					@Override
					public void onShareResult(String response, int type) {

					}

					@Override
					public void onShareInfo(String description, String link, String picUrl, int type) {

					}
				});
			} else {
				DisplayUtils.setBackgroundAlpha(UserHpActivity.this, 0.5f);
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		} else if (i == R.id.userFollowTv) {
			// The toggle follows profile.isGz. On success it updates the follow state of every
			// adapter item, refetches the profile and moves the counter: a follow and then an
			// unfollow nets 0, so no result is sent.
			if (profile.isGz()) {
				HttpRequests.unFollow(UserHpActivity.this, userId, new FollowCallback() {
					@Override
					public void onSuccess() {
						updateAdapter.setAllFollowState(false);
						loadProfile();
						--shouldUpdate;
						DialogUtils.log(TAG, "2 shouldUpdate =" + shouldUpdate);
					}
				});
			} else {
				HttpRequests.follow(UserHpActivity.this, userId, new FollowCallback() {
					@Override
					public void onSuccess() {
						updateAdapter.setAllFollowState(true);
						loadProfile();
						++shouldUpdate;
						DialogUtils.log(TAG, "3 shouldUpdate =" + shouldUpdate);
					}
				});
			}
		} else if (i == R.id.userEditTv) {
			startActivityForResult(new Intent(this, UserProfileActivity.class), 1003);

		} else if (i == R.id.userFindFansNumTv) {
			// The fans list passes is_follow false, while the follow list below omits that extra;
			// both use request 1007.
			Intent intent = new Intent(UserHpActivity.this, FindFfActivity.class);
			intent.putExtra("uid", userId);
			intent.putExtra("nickname", profile.getNickname());
			intent.putExtra("is_follow", false);
			startActivityForResult(intent, 1007);

		} else if (i == R.id.userFindFollowNumTv) {
			Intent intent = new Intent(UserHpActivity.this, FindFfActivity.class);
			intent.putExtra("uid", userId);
			intent.putExtra("nickname", profile.getNickname());
			startActivityForResult(intent, 1007);

		} else if (i == R.id.userFindUpdateNumTv) {
			Intent intent = new Intent(UserHpActivity.this, FindUpdateActivity.class);
			intent.putExtra("is_recommend", true);
			intent.putExtra("uid", userId);
			intent.putExtra("nickname", profile.getNickname());
			startActivity(intent);

		} else if (i == R.id.informBtn) {
			Intent intent = new Intent(this, FindInformActivity.class);
			intent.putExtra("uid", userId);
			intent.putExtra("nickname", profile.getNickname());
			startActivity(intent);
			popupWindow.dismiss();

		} else if (i == R.id.cancelBtn) {
			popupWindow.dismiss();

		}
	}

	/**
	 * Does nothing before a profile has loaded. Otherwise it stores the flag as "1" or "0" and
	 * then refetches the profile to redraw the header.
	 */
	public void setIsFollow(boolean isFollow) {
		if (profile != null) {
			profile.setGz(isFollow ? "1" : "0");
			loadProfile();
		}
	}

	/**
	 * Holds the header views. Its constructor binds them with ButterKnife, which fills the fields
	 * through the matching _ViewBinding class.
	 */
	static class ViewHolder {
		@BindView(R2.id.userIconIv)
		ImageView userIconIv;
		@BindView(R2.id.userTypeIv)
		ImageView userTypeIv;
		@BindView(R2.id.userEditTv)
		TextView userEditTv;
		@BindView(R2.id.userFollowTv)
		TextView userFollowTv;
		@BindView(R2.id.userNameTv)
		TextView userNameTv;
		@BindView(R2.id.userGenderTv)
		ImageView userGenderTv;
		@BindView(R2.id.userVipIv)
		ImageView userVipIv;
		@BindView(R2.id.userInfoLayout)
		LinearLayout userInfoLayout;
		@BindView(R2.id.userGradeTv)
		TextView userGradeTv;
		@BindView(R2.id.userSignatureTv)
		TextView userSignatureTv;
		@BindView(R2.id.userFindFollowNumTv)
		TextView userFindFollowNumTv;
		@BindView(R2.id.userFindFansNumTv)
		TextView userFindFansNumTv;
		@BindView(R2.id.userFindUpdateNumTv)
		TextView userFindUpdateNumTv;
		@BindView(R2.id.userFindUpdateNumLine)
		View userFindUpdateNumLine;
		@BindView(R2.id.updateCountTv)
		TextView updateCountTv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
