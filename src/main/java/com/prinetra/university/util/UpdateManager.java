/*
 * Checks the server for a newer build of the app, offers it in a dialog, downloads the APK to
 * external storage with a live progress display, and opens the system installer once the package
 * name and signatures match. checkUpdate runs fetchVersionInfo in the background, which fills
 * updateInfo, and onSuccess passes control to handleResult. If the server version is newer,
 * showUpdateDialog appears and can lead to showProgressDialog. That dialog requests storage
 * permission and, once it is granted, starts DownloadThread. The thread writes shared fields
 * (savePath, progress, size strings) and posts messages to handler, which updates the views on the
 * main thread and finally calls installApk.
 */
package com.prinetra.university.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetra.baselibrary.utils.DataUtils;
import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.TimeUtils;
import com.prinetra.university.MyActivityManager;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.channel.ChannelCheck;
import com.prinetra.university.common_work.constant.Constants;
import com.prinetra.university.http.HttpClientProvider;
import com.prinetra.university.view.UpdateDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class UpdateManager {
	private static final String TAG = "UpdateManager";
	
	/* 下载中 */
	private static final int MSG_PROGRESS = 1;
	
	/* 下载结束 */
	private static final int MSG_INSTALL = 2;
	
	/**
	 * Set by DownloadThread to the external storage root plus "bkdx", and read back by installApk
	 * to find the downloaded file.
	 */
	private String savePath;
	
	/**
	 * Views taken from the softupdate_progress layout in showProgressDialog; the download only
	 * starts after that, so handler finds them assigned.
	 */
	private ProgressBar progressBar;
	private TextView percentText;
	private TextView sizeText;
	/**
	 * Formatted sizes written by the download thread and shown by handler as "downloaded/total".
	 */
	private String downloadedSize;
	private String totalSize;
	
	/**
	 * Whole percentage of bytes received, recomputed for every chunk.
	 */
	private int progress;
	private Dialog dialog;
	private Activity activity;
	
	/**
	 * Set by the Cancel button; the download loop checks it after each write and stops without
	 * installing.
	 */
	private boolean cancelled = false;
	private boolean forceUpdate = false;
	/**
	 * When true, the user sees a message if the server version is not newer.
	 */
	private boolean toastOnLatest = false;
	
	/**
	 * Filled by fetchVersionInfo from the server's extraData. It stays empty for an unknown
	 * channel or a non-"200" code, and handleResult then does nothing.
	 */
	HashMap<String, String> updateInfo = new HashMap<>();
	
	public UpdateManager(Activity activity) {
		this.activity = activity;
	}
	
	public UpdateManager(Activity activity, boolean toastOnLatest) {
		this.activity = activity;
		this.toastOnLatest = toastOnLatest;
	}
	
	public void checkUpdate() {
		checkUpdate(null);
	}
	
	/**
	 * The listener gets true when a newer version is found and false when it is not. It is not
	 * called at all when updateInfo is empty.
	 */
	public void checkUpdate(final com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ItemClickListener<Boolean> listener) {
		ProgressTaskExecutor<Void> task = new ProgressTaskExecutor<Void>(activity) {
			@Override
			public void onSuccess(Void aVoid) {
				handleResult(aVoid);
			}
			
			@Override
			public Void doInBackground() throws Exception {
				return fetchVersionInfo();
			}
			
			// The first matching channel picks the endpoint; any other channel returns before a
			// request is made. This always returns null: its real output is what it puts into
			// updateInfo.
			public Void fetchVersionInfo() throws Exception {
				String url;
				if (ChannelCheck.isMjStudent()) {
					url = "http://www.exampleapp.example" + "/common/bkdxmj/update";
				} else if (ChannelCheck.isExpert()) {
					url = "http://www.exampleapp.example" + "/common/bkdxzj/update";
				} else if (ChannelCheck.isCucc()) {
					url = "http://www.exampleapp.example" + "/common/bkdxlt/update";
				} else if (ChannelCheck.isBkdx()) {
					url = "http://www.exampleapp.example" + "/bk/download/androidupdate";
				} else if (ChannelCheck.isMjBaokao()) {
					url = "http://www.exampleapp.example" + "/common/app/appVersion";
				} else {
					return null;
				}
				String result = null;
				// Only the MjBaokao channel adds the app and type query parameters and uses the
				// executor's context; the other channels use the activity.
				if (ChannelCheck.isMjBaokao()) {
					HashMap<String, String> pmap = new HashMap<>();
					url = url + "?app=" + 7 + "&type=" + 1;
					
					result = HttpClientProvider.getHttpClient(getContext()).get(url);
				} else {
					result = HttpClientProvider.getHttpClient(activity).get(url);
				}
				DialogUtils.log(TAG, "android update :" + result);
				// getString throws JSONException when a key is missing, and that exception leaves
				// doInBackground.
				JSONObject jsonObject = new JSONObject(result);
				String code = jsonObject.getString("code");
				if ("200".equals(code)) {
					// extraData is read as a string and parsed again as its own JSON object.
					String str = jsonObject.getString("extraData");
					JSONObject dataObj = new JSONObject(str);
					updateInfo.put("version", dataObj.getString("code"));
					// The file name comes from "ver": for example, ver "2.1.0" gives
					// "exampleapp_2.1.0.apk". DownloadThread writes this name and installApk reads
					// it.
					updateInfo.put("name", "exampleapp_" + dataObj.getString("ver") + ".apk");
					updateInfo.put("version_name", dataObj.getString("ver"));
					updateInfo.put("content", dataObj.getString("content"));
					updateInfo.put("url", dataObj.getString("addr"));
					updateInfo.put("text", dataObj.getString("text"));
					updateInfo.put("update_time", dataObj.getString("update_time"));
					updateInfo.put("is_must_update", dataObj.getString("forcible"));
				}
				return null;
			}
			
			public void handleResult(Void aVoid) {
				if (!updateInfo.isEmpty()) {
					// Both versions are compared as integers: server 35 against installed 34 shows
					// the dialog, while 34 or lower counts as already up to date.
					int newVersion = DataUtils.str2Int(updateInfo.get("version"));
					int oldVersion = getVersionCode(activity);
					if (newVersion > oldVersion) {
						// Saved in shared Constants fields; logout2 later clears newVersionCode.
						Constants.hasNewVersion = true;
						Constants.newVersionCode = String.valueOf(newVersion);
						// Sends the value after 500 ms on the main thread, so the dialog is built
						// on the UI thread. The listener below is notified before the dialog
						// appears.
						Observable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
							@Override
							public void accept(Integer integer) throws Exception {
								showUpdateDialog();
							}
						});
						if (listener != null) {
							listener.onClick(true);
						}
					} else {
						if (toastOnLatest) {
							DialogUtils.showMessage(activity, "已经是最新版本");
						}
						if (listener != null) {
							listener.onClick(false);
						}
					}
				}
			}
		};
		task.setCancelable(false);
		task.start();
	}
	
	/**
	 * 获取当前客户端版本信息
	 */
	public int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer. The package name comes from activity, not from the context argument.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 获取当前客户端版本信息
	 */
	public static String getVersionName(Context context) {
		// Returns an empty string if the package lookup fails.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * 显示提示框
	 */
	
	private void showUpdateDialog() {
		// Server notes are separated by '#' and numbered, so "Fix login#Faster load" becomes
		// "1、Fix login\n2、Faster load".
		String contentVal = updateInfo.get("content");
		String[] contents = contentVal.split("#");
		String content = "";
		for (int i = 0; i < contents.length; i++) {
			if (i != 0) {
				content = content + "\n" + String.valueOf(i + 1) + "、" + contents[i];
			} else {
				content = content + String.valueOf(i + 1) + "、" + contents[i];
			}
		}
		String updateTime = updateInfo.get("update_time");
		String time = updateTime;
		// update_time is in seconds, so it is multiplied by 1000 for the millisecond formatter. An
		// empty value is passed on unchanged.
		if (EmptyUtils.isNotEmpty(updateTime)) {
			time = TimeUtils.millis2String(Long.valueOf(updateTime) * 1000, TimeUtils.TIME_FORMAT_20);
		}
		// The last argument is true only when forcible was exactly "1".
		final UpdateDialog updateDialog = new UpdateDialog(activity, updateInfo.get("version_name"), time, content, updateInfo.get("text"), updateInfo.get("is_must_update").equals("1"));
		updateDialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
			@Override
			public void onCancel() {
				updateDialog.dismiss();
			}
			
			@Override
			public void onUpdate() {
				updateDialog.dismiss();
				// The mandatory flag decides whether the progress dialog offers Exit or Cancel.
				showProgressDialog(updateInfo.get("is_must_update").equals("1"));
			}
			
			@Override
			public void onExit() {
				MyActivityManager.getInstance().finishAll();
			}
		});
		updateDialog.show();
	}
	
	/**
	 * 显示软件下载对话框
	 */
	private void showProgressDialog(boolean isMust) {
		// The ContextThemeWrapper gives this builder the light device-default dialog theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
		builder.setTitle("正在更新");
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		percentText = (TextView) v.findViewById(R.id.jdtTvJd);
		sizeText = (TextView) v.findViewById(R.id.jdtTvZs);
		builder.setView(v);
		// For a mandatory update, the only button closes every activity and the dialog ignores
		// back and outside touches. Otherwise Cancel sets cancelled, which stops the download
		// loop.
		if (isMust) {
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					dialog.dismiss();
					MyActivityManager.getInstance().finishAll();
				}
			});
		} else {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					dialog.dismiss();
					cancelled = true;
				}
			});
		}
		dialog = builder.create();
		if (isMust) {
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		} else {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
		}
		dialog.show();
		// The permission request comes after the dialog is shown, so a denial can close the dialog
		// again.
		requestPermission();
	}
	
	private void requestPermission() {
		new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When permission is granted, a new download thread starts; when it is
                        // denied, the user gets a message and the progress dialog closes.
                        if (aBoolean) {
							new DownloadThread().start();
                        } else {
							DialogUtils.showMessage(activity, "请给予存储相关权限!");
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
	}
	
	/**
	 * 安装apk
	 */
	private void installApk() {
		// Rebuilds the same path DownloadThread wrote to. It returns without any message if the
		// file is missing or the signature check fails.
		File apkFile = new File(savePath, updateInfo.get("name"));
		if (!apkFile.exists()) {
			return;
		}
		if (!hasMatchingSignature(apkFile)) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", apkFile);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			i.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
		}
		activity.startActivity(i);
	}
	
	/**
	 * 校验apk的包名和签名与当前应用一致
	 */
	private boolean hasMatchingSignature(File apkFile) {
		PackageManager pm = activity.getPackageManager();
		// Rejects the archive if it cannot be parsed, has no signatures, or declares another
		// package name. The installed and archive signatures are then compared as sets, so their
		// order does not matter.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !activity.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return installedInfo.signatures != null
					&& new HashSet<>(Arrays.asList(installedInfo.signatures)).equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 下载线程
	 */
	private class DownloadThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection connect = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// Nothing is downloaded unless external storage is mounted; the thread then goes
				// straight to dismissing the dialog.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String sdPath = Environment.getExternalStorageDirectory() + "/";
					savePath = sdPath + "bkdx";
					URL url = new URL(updateInfo.get("url"));
					connect = (HttpURLConnection) url.openConnection();
					// Asking for identity encoding keeps the body uncompressed, so
					// getContentLength is the number of bytes that will be read.
					connect.setRequestProperty("Accept-Encoding", "identity");
					connect.connect();
					int length = connect.getContentLength();
					totalSize = FileSizeFormatter.formatSize(length);
					is = connect.getInputStream();
					File file = new File(savePath);
					if (!file.exists()) {
						// mkdir creates only the last folder, "bkdx", under the storage root.
						file.mkdir();
					}
					File apkFile = new File(savePath, updateInfo.get("name"));
					fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					// Reads up to 1024 bytes per pass and reports progress after each read. When
					// read signals the end of the stream, it posts MSG_INSTALL and stops; a
					// cancelled download leaves the loop without posting it.
					do {
						int numread = is.read(buf);
						count += numread;
						downloadedSize = FileSizeFormatter.formatSize(count);
						// For example, count 1024 of length 2048 gives 0.5 × 100 = 50.
						progress = (int)(((float) count / length) * 100);
						handler.sendEmptyMessage(MSG_PROGRESS);
						if (numread <= 0) {
							handler.sendEmptyMessage(MSG_INSTALL);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelled);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each resource is closed in its own try, so a failure closing one does not skip
				// the others.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (connect != null) {
					connect.disconnect();
				}
			}
			// The progress dialog is dismissed however the download ended.
			dialog.dismiss();
		}
	}
	
	/**
	 * A Handler built without a Looper binds to the constructing thread's Looper, so UpdateManager
	 * must be created on the main thread for these view updates to work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PROGRESS:
					// Reads the latest shared values rather than values carried in the message, so
					// the view can show a later state than the one at send time.
					progressBar.setProgress(progress);
					percentText.setText(progress + "%");
					sizeText.setText(downloadedSize + "/" + totalSize);
					break;
				case MSG_INSTALL:
					installApk();
					break;
			}
		};
	};
	
}
