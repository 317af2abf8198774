/*
 * Splash screen that runs four start-up steps (token refresh, version check, gift list and zip
 * downloads) and opens the next screen once every step has reported done. Each step sets one of
 * the four flags through its listener or callback class, which receives this activity, and then
 * calls checkStartActivity; that call does nothing until all four flags are true. On API 23 and up
 * the steps wait behind a runtime permission request handled by StartPermissionCallback; below
 * that they start at once. Updates go through a non-cancelable download dialog, with storage
 * permission and the unknown-sources settings screen in between where the code asks for them.
 */
package com.norvarel.xingshuo.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.anthonycr.grant.PermissionsManager;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.SharedPreUtil;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.dialog.DownloadProgressDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动窗口
 */
public class StartActivity extends BaseActivity {
	/**
	 * Receives message 0 after the start-up delay and message 1 from downloadZip when a zip has no
	 * URL.
	 */
	Handler handler = new ZipProgressHandler(this);

	/**
	 * One flag per start-up step; checkStartActivity goes ahead only when all four are true.
	 */
	boolean tokenChecked, versionChecked, giftChecked, zipChecked;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 已在运行的任务被带到前台时直接结束
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
		// Push extras are kept so they can be forwarded to MainActivity.
		pushType = getIntent().getStringExtra("type");
		pushId = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_include);
		// 延迟1500ms
		handler.sendEmptyMessageDelayed(0, 1500);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
					new String[]{
							Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
					}, new StartPermissionCallback(this));
		}else {
			// 检查token
			checkToken();
			checkVersion();
			downloadGiftZip();
		}
	}

	private String pushType, pushId;
	/**
	 * 检查是否可以启动主界面
	 */
	public void  checkStartActivity(){
		// Each step calls this when it finishes, so every call but the one that sees all four
		// flags returns without doing anything.
		if(tokenChecked && versionChecked && giftChecked && zipChecked){
			// A saved uid goes straight to MainActivity. Without one a "temp" token is saved, and
			// the guide page is shown unless "frist" is "1".
			if(!TextUtils.isEmpty(SaveInfo.getUid(this))){
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("type", pushType);
				intent.putExtra("id", pushId);
				startActivity(intent);
				finish();
			}else {
				SaveInfo.saveToken(this,"temp");
				if(!"1".equals(SharedPreUtil.getString(this, "frist"))){
					startActivity(new Intent(this, GuidepageActivity.class));
					finish();
				}else {
					AppLog.logError("start", SaveInfo.getUid(this));
					Intent intent = new Intent(this, MainActivity.class);
					intent.putExtra("type", pushType);
					intent.putExtra("id", pushId);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	/**
	 * 检查token
	 */
	public void checkToken() {
		// With no saved token there is nothing to refresh, so the flag is set at once.
		if(TextUtils.isEmpty(SaveInfo.getToken(this))){
			tokenChecked = true;
			checkStartActivity();
		}else {
			Map<String, String> params = new HashMap<>();
			params.put("UserToken", SaveInfo.getToken(this));
			JsonDataConfig.refreshToken(this, params, new StartDataListener(this));
		}
	}
	public void checkVersion(){
		Map<String, String> map = new HashMap();
		JsonDataConfig.updateVersion(map, new VersionCheckListener(this));
	}

	/**
	 * 获取本地软件版本号
	 * */
	public static int getVersionCode(Context context) {
		// Returns 0 if the package info cannot be read.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	String apkPath;
	void showUpdateDialog(String url) {
		DownloadProgressDialog updateDialog = new DownloadProgressDialog(this);
		// Not cancelable, so the dialog cannot be closed with back.
		updateDialog.setCancelable(false);
		updateDialog.setUrl(url);
		updateDialog
				.setDownloadListener(new UpdateDialogCallback(this));
		updateDialog.show();
	}

	public void prepareInstall(){
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// On API 24+ storage permission is requested first and InstallPermissionCallback
			// continues the flow; below that the dialog opens directly with apkPath.
			if(Build.VERSION.SDK_INT >= 24){
				PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, new InstallPermissionCallback(this));
			}else{
				showUpdateDialog(apkPath);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	final void openUnknownSourcesSettings() {
		// Opens the system screen for allowing installs from this app under request code 3000; any
		// result for that code reopens the update dialog.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(intent, 3000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 3000){
			showUpdateDialog(apkPath);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the results to PermissionsManager so its callbacks, such as
		// StartPermissionCallback, get called.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initListeners() {

	}

	/**
	 * pendingDownloads is lowered by one for each zip skipped because it has no URL.
	 */
	int pendingDownloads = 0;
	int downloadCount = 0;
	public void downloadGiftZip(){
		AppLog.logError("zip", "giftzip");
		JsonDataConfig.giftlist(new HashMap<>(), new GiftZipListListener(this));
	}

	/**
	 * 下载压缩包
	 */
	void downloadZip(String url, String name){
		// An empty URL skips the request, posts message 1 and lowers pendingDownloads by one.
		if(TextUtils.isEmpty(url)){
			handler.sendEmptyMessage(1);
			pendingDownloads--;
			return;
		}
		OkHttpUtils.get().url(url)
				.build()
				.execute(new ZipDownloadCallback(this, Environment.getExternalStorageDirectory().getAbsolutePath(),
						name + ".zip", url, name));
	}

	List<Classbean> classList;
}
