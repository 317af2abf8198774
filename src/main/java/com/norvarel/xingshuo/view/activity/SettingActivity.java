/*
 * Runs the user settings screen: editing the nickname, phone, withdrawal password and avatar,
 * binding WeChat, opening the about page, and logging out. A single onClick routes each row by
 * view id to an activity, a dialog, or a dialog whose dismiss listener (a class given this
 * activity) picks the next step. The avatar flow chains system activities through
 * onActivityResult: camera or gallery returns an image path, cropImage sends it to the system crop
 * into cropFile, and a successful crop shows the result and uploads it. cameraFile, cropFile,
 * cropFileName and avatarChanged carry state between these steps. While resumed, the activity sits
 * in AppAplication.pendingActivities, and logout finishes every activity in that list.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpUtils;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.SharedPreUtil;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.HeadSelectorDialog;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileUtils;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created on the first call to uploadUserInfo and reused after that.
	 */
	LoadingDialog loadingDialog;
	ConstraintLayout nicknameLayout, phoneLayout, passwordLayout, aboutLayout,bindWxLayout,headLayout;
	PercentTextView exitView, titleView;
	LinearLayout backView;
	TextView nicknameView;
	CircleImageView headImage;

	ShareUtil imagePicker;
	/**
	 * The camera, gallery and crop request codes tell the results apart in onActivityResult; the
	 * nickname screen uses 40 instead.
	 */
	private static final int REQUEST_CAMERA = 100;
	private static final int REQUEST_GALLERY = 101;
	private static final int REQUEST_CROP = 102;
	/**
	 * Set by openCamera before the camera app starts, and read when REQUEST_CAMERA comes back.
	 */
	private File cameraFile;
	/**
	 * Output file of the crop and the body of the upload; createCropFile returns null when
	 * external storage is not mounted.
	 */
	private File cropFile;
	private String cropFileName;
	/**
	 * Set in cropImage; when true, uploadUserInfo adds the avatar field to the update.
	 */
	private boolean avatarChanged;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		AppAplication.activities.add(this);
		initViews();

	}

	/**
	 * Suppresses the lint check on the findViewById casts below.
	 */
	@SuppressLint("WrongViewCast")
	@Override
	public void initViews() {
		nicknameLayout = (ConstraintLayout) findViewById(R.id.updatnickname);
		nicknameView = (TextView) findViewById(R.id.nickname);// 名称
		headImage = (CircleImageView) findViewById(R.id.head);
		headLayout = (ConstraintLayout) findViewById(R.id.headll);
		phoneLayout = (ConstraintLayout) findViewById(R.id.updatephone);
		passwordLayout = (ConstraintLayout) findViewById(R.id.setpsw);
		aboutLayout = (ConstraintLayout) findViewById(R.id.about);
		titleView = (PercentTextView) findViewById(R.id.title);
		exitView = (PercentTextView) findViewById(R.id.exit);
		backView = (LinearLayout) findViewById(R.id.back);
		bindWxLayout = (ConstraintLayout) findViewById(R.id.bindwx);
		titleView.setText("设置");
		initListeners();
	}

	@Override
	public void initListeners() {
		nicknameLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		exitView.setOnClickListener(this);
		backView.setOnClickListener(this);
		bindWxLayout.setOnClickListener(this);
		// Nickname and avatar are filled from the saved user info here, so the screen opens with
		// the stored values.
		nicknameView.setText(SaveInfo.getNickname(this));
		Glide.with(this).load(SaveInfo.getHead(this)).into(headImage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.updatnickname:
			// Request code 40 matches the check at the top of onActivityResult, which rereads the
			// saved nickname on RESULT_OK.
			startActivityForResult(new Intent(this, PersonActivity.class), 40);
			break;
		case R.id.headll://点击修改头像
			HeadSelectorDialog headSelectorDialog = new HeadSelectorDialog(this);
			// What happens after a choice in the avatar dialog is decided in the dismiss listener,
			// not here.
			headSelectorDialog.setOnDismissListener(new SettingPermissionDismissListener(this, headSelectorDialog));
			headSelectorDialog.show();
			break;
		case R.id.updatephone:
			String phone = SaveInfo.getPhone(this);
			// With no saved phone the user binds one directly; otherwise the old number is
			// verified first. The return here ends onClick just as break would.
			if(TextUtils.isEmpty(phone)){
				Intent intent = new Intent(this, UpdatePhoneActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, OldPhoneActivity.class);
				startActivity(intent);
			}
			return;
		case R.id.setpsw://设置提现密码
			// A saved value of "1" means the password is already set, so a toast is shown and no
			// dialog opens.
			if ("1".equals(SaveInfo.getIs_paypass(this))) {
				AppLog.showToast(this, "您已设置过提现/支付密码！");
				return;
			}
			final InputPasswordDialog dialog = new InputPasswordDialog(this);
			// No amount is shown because the dialog is used to set a password, not to pay.
			dialog.setMoney("");
			dialog.setMode(2);
			dialog.setOnDismissListener(new SettingPasswordDismissListener(this, dialog));
			dialog.show();
			break;
		case R.id.about:
			Intent aboutIntent = new Intent(this, WebViewActivity.class);
			aboutIntent.putExtra("title", "关于我们");
			aboutIntent.putExtra("url", HttpurlConfig.webabout);
			startActivity(aboutIntent);
			break;
		case R.id.bindwx:
			// A value of "1" means WeChat is already bound; the confirm dialog opens only
			// otherwise.
			if("1".equals(SaveInfo.getBindWX(this))){
				AppLog.showToast(this,"已经绑定过微信");
				return;
			}
			final CloseSelectorDialog d = new CloseSelectorDialog(this);
			d.setContent("确定绑定微信吗？");
			d.setOnDismissListener(new SettingDialogDismissListener(this, d));
			d.show();
			break;
		case R.id.exit:
			// Logout removes the push alias, clears saved preferences and writes the token "temp"
			// after the clear, then opens MainActivity.
			AppAplication.removeUserAlias(this);
			SharedPreUtil.clear(this);
			SaveInfo.saveToken(this, "temp");
			startActivity(new Intent(this, MainActivity.class));
			// The list includes this activity, since onResume added it, so the settings screen
			// closes too.
			for(int i = 0; i < AppAplication.pendingActivities.size(); i++){
				AppAplication.pendingActivities.get(i).finish();
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The contains check keeps one entry per activity even when it is resumed many times.
		if (!AppAplication.pendingActivities.contains(this)) {
			AppAplication.pendingActivities.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removed on destroy so a later logout does not call finish on a destroyed activity.
		AppAplication.pendingActivities.remove(this);
	}

	/**
	 * Creates a new ShareUtil, keeps it in imagePicker and starts its authorize call with a WeChat
	 * auth listener that receives this activity.
	 */
	final void requestStoragePermission() {
		imagePicker = new ShareUtil();
		if(imagePicker != null){
			imagePicker.authorize(this, new SettingWxAuthListener(this));
		}
	}

	//上传图片
	public void checkStartActivity() {
		// Uploads cropFile as the form part "upload" under cropFileName with no extra fields; the
		// callback receives this activity.
		HttpUtils.postHttpUploadFile("upload",
				HttpurlConfig.uploadimg,
				new HashMap<>(), cropFileName, cropFile,new SettingHeadUploadCallback(this));
	}
	
	/**
	 * 打开图库
	 */
	final void openGallery() {
		// Any app that returns image content can answer; its result URI is turned into a file path
		// by getPathFromIntent.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * 打开拍照
	 */
	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If no camera app can handle the intent, nothing happens and no result comes back.
		if (intent.resolveActivity(getPackageManager()) != null) {
			// The photo file is named from the current time in milliseconds inside the app image
			// directory, and created before the camera writes to it.
			cameraFile = new File(FileUtils.getImageDir(getBaseContext())
					+ "/" + System.currentTimeMillis() + ".jpg");
			FileUtils.createFile(cameraFile);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = FileProvider.getUriForFile(this,
						"com.norvarel.xingshuo.fileprovider",
						cameraFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			}
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The nickname result is handled before the switch; code 40 matches no case below.
		if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
			AppLog.logError("sssssssss", SaveInfo.getNickname(this));
			nicknameView.setText(SaveInfo.getNickname(this));
		}
		switch (requestCode) {
			case REQUEST_CAMERA:
				if (resultCode == Activity.RESULT_OK) {
					// cameraFile already holds the photo that the camera app wrote to
					// EXTRA_OUTPUT.
					cropImage(cameraFile.getAbsolutePath());
				} else {
					Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case REQUEST_GALLERY:
				// The path is null when the pick was cancelled, returned no data, or could not be
				// resolved; each case shows the same toast.
				String galleryPath = resultCode == Activity.RESULT_OK && data != null
						? getPathFromIntent(data) : null;
				if (galleryPath != null) {
					cropImage(galleryPath);
				} else {
					Toast.makeText(this, "打开图库失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case REQUEST_CROP:
				if (resultCode == Activity.RESULT_OK) {
					// The cropped image is shown at once, before the upload finishes.
					headImage.setImageURI(Uri.fromFile(cropFile));
					checkStartActivity();
				} else {
					Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * 裁剪图片
	 * @param imagePath 图片路径
	 */
	private void cropImage(String imagePath) {
		// Set before the crop starts, so a cancelled crop still leaves the flag true.
		avatarChanged = true;
		cropFile = createCropFile();
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop activity is given a MediaStore content URI for the source file, not a raw path.
		intent.setDataAndType(getImageContentUri(new File(imagePath)), "image/*");
		intent.putExtra("crop", true);
		// A 1:1 aspect ratio with 500 x 500 output gives a square avatar.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		// With return-data false the crop writes to the EXTRA_OUTPUT file instead of sending a
		// bitmap back in the result intent, whose extras are limited in size.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 根据文件路径 获取一个文件的内容Uri
	 */
	public Uri getImageContentUri(File file) {
		String filePath = file.getAbsolutePath();
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			Uri baseUri = Uri.parse("content://media/external/images/media");
			return Uri.withAppendedPath(baseUri, "" + id);
		} else {
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	/**
	 * 创建缓存文件
	 */
	private File createCropFile() {
		// Both the file and cropFileName are built only when external storage is mounted;
		// otherwise null is returned and cropFileName keeps its old value.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = getExternalCacheDir();
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			cropFileName = System.currentTimeMillis() + ".jpg";
			return file;
		}
		return null;
	}

	/**
	 * 获取文件地址
	 */
	private String getPathFromIntent(Intent data) {
		// Resolves a gallery result to a file path. On API 19+ document URIs from the media
		// provider are queried by image id, download documents by numeric id, and plain content
		// URIs directly; any other URI yields null.
		String imagePath = null;
		Uri uri = data.getData();
		if (Build.VERSION.SDK_INT >= 19) {
			// 4.4及以上系统使用这个方法处理图片
			if (DocumentsContract.isDocumentUri(this, uri)) {
				// 如果是document类型的Uri，则通过document id处理
				String docId = DocumentsContract.getDocumentId(uri);
				if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// A media document id looks like "image:42"; the part after the colon becomes
					// the selection "_id=42".
					String id = docId.split(":")[1];
					// 解析出数字格式id
					String selection = MediaStore.Images.Media._ID + "=" + id;
					imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
				} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
					try {
						// Download document ids are expected to be numeric; a non-numeric id
						// throws NumberFormatException, which is caught and gives a null path.
						Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
						imagePath = queryImagePath(contentUri, null);
					} catch (NumberFormatException e) {
						imagePath = null;
					}
				}
			} else if ("content".equals(uri.getScheme())) {
				// 如果是content类型的Uri
				imagePath = queryImagePath(uri, null);
			}
		} else {
			// 4.4以下系统使用这个方法处理图片
			imagePath = queryImagePath(uri, null);
		}
		return imagePath;
	}

	/**
	 * 通过uri和selection来获取真实的图片路径
	 */
	private String queryImagePath(Uri uri, String selection) {
		String path = null;
		// Reads the DATA column of the first row; the path stays null when the cursor is null or
		// empty, and the cursor is closed when present.
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Builds the profile update: avatar only when avatarChanged is set, nickname only when the
	 * shown text is non-empty, and the token always. The result goes to a listener that receives
	 * this activity.
	 */
	public void uploadUserInfo(String file_id) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		Map<String, String> map = new HashMap<>();
		if (avatarChanged) {
			map.put("avatar", file_id);
		}
		if (!TextUtils.isEmpty(nicknameView.getText().toString())) {
			map.put("nickname", nicknameView.getText().toString());
		}
		map.put("UserToken", SaveInfo.getToken(this));
		JsonDataConfig.updateUserinfo(map, new SettingNicknameDataListener(this));
	}
}
