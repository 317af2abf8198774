/*
 * Runs the edit-profile screen: picking an avatar from the gallery or camera, cropping it square,
 * choosing gender, and saving to the server. An image flows from openGallery or openCamera through
 * onActivityResult to cropImage, whose output in cropFile is previewed, and cropped marks a
 * pending avatar. Saving uploads cropFile first when cropped is set, and AvatarUploadCallback then
 * calls updateUserInfo with the image id; otherwise updateUserInfo runs directly. The activity
 * must forward its onActivityResult calls here, and the helper listeners share the package-private
 * fields.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpUtils;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.HeadSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.dialog.SexDialog;
import com.norvarel.xingshuo.ui.listener.ImageSelectView;
import com.norvarel.xingshuo.view.utils.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter {

    /**
     * Request codes that let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;
    private static final int REQUEST_CROP = 102;

    Activity activity;
    /**
     * Server gender code, "1" or "2" once GenderDismissListener sets it; empty means no sex field
     * is sent.
     */
    String sex="";
    private String tempFileName;
    LoadingDialog loadingDialog;
    ImageSelectView view;
    /**
     * True from the moment a crop starts until a crop fails; decides whether saving uploads an
     * avatar.
     */
    private boolean cropped;
    private File cameraFile;
    private File cropFile;
    /**
     * Blocks repeated save and gender clicks; the gender dialog's dismiss listener clears it.
     */
    boolean busy;


    public UserInfoPresenter(Activity activity, ImageSelectView view){
        this.activity=activity;
        this.view=view;
    }


    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.right:
                if(busy)
                    return;
                busy=true;
                // Created on first save and reused; UpdateUserInfoListener dismisses it when the
                // save finishes.
                if(loadingDialog==null)
                    loadingDialog=new LoadingDialog(activity);
                loadingDialog.show();
                // With a new crop the upload goes first and its callback calls updateUserInfo with
                // the image id; otherwise the empty id is never sent because cropped is false.
                if(cropped){
                    uploadAvatar();
                }else{
                    updateUserInfo("");
                }
                break;
            case R.id.headll:
                final HeadSelectorDialog dialog=new HeadSelectorDialog(activity);
                dialog.setOnDismissListener(new AvatarPickerDismissListener(this, dialog));
                dialog.show();
                break;
            case R.id.setpsw:
                if(busy)
                    return;
                busy=true;
                SexDialog genderDialog=new SexDialog(activity);
                genderDialog.setOnDismissListener(new GenderDismissListener(this, genderDialog));
                genderDialog.show();
                break;
        }
    }

    public void uploadAvatar(){
        Map<String,String> reqParams=new HashMap<>();
        // Uploads cropFile under the name held in tempFileName; reqParams stays empty.
        HttpUtils.postHttpUploadFile("upload", HttpurlConfig.uploadimg,reqParams, tempFileName,cropFile,
                new AvatarUploadCallback(this));
    }

    /**
     * Sends only what changed: avatar when a crop is pending, sex when chosen, nickname when the
     * input is non-empty; the token is always sent.
     */
    public void updateUserInfo(String id) {
        Map<String,String> map=new HashMap<>();
        if(cropped)
            map.put("avatar",id);
        if(!TextUtils.isEmpty(sex))
            map.put("sex",sex);
        if(!TextUtils.isEmpty(view.checkStartActivity()))
            map.put("nickname",view.checkStartActivity());
        map.put("UserToken",SaveInfo.getToken(activity));
        JsonDataConfig.updateUserinfo(map,new UpdateUserInfoListener(this));
    }

    final void openGallery() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // android 7.0系统解决拍照的问题
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null){
            // The photo target is a timestamped file in the disk cache directory, kept in
            // cameraFile so the result handler can crop it.
            cameraFile = new File(FileUtils.getDiskCacheDir(activity.getBaseContext())
                    + "/" + System.currentTimeMillis() + ".jpg");
            FileUtils.createFile(cameraFile);
            // From API 24 file URIs cannot be shared with other apps, so the camera gets a
            // FileProvider content URI for the same file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(activity, "com.norvarel.xingshuo.fileprovider", cameraFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            }
            activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == activity.RESULT_OK) {
                    // The camera writes to cameraFile instead of returning data, so that path is
                    // cropped directly.
                    cropImage(cameraFile.getAbsolutePath());
                } else {
                    Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_GALLERY:
                // A cancelled pick, a missing intent or an unresolvable URI all leave path null
                // and show the failure toast.
                String path = resultCode == activity.RESULT_OK && data != null
                        ? getPathFromIntent(data) : null;
                if (path != null) {
                    cropImage(path);
                } else {
                    Toast.makeText(activity, "打开图库失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CROP:
                if (resultCode == activity.RESULT_OK) {
                    // The crop was written to cropFile, so the preview is loaded from it; cropped
                    // stays true for the save.
                    view.setImageUri(Uri.fromFile(cropFile));
                } else {
                    // Clearing cropped stops the save from uploading an image that was never
                    // produced.
                    cropped=false;
                    Toast.makeText(activity, "截图失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    /**
     * Marks the avatar as changed before the crop returns; a cancelled crop clears the mark. It
     * requests a square 500x500 JPEG written to cropFile rather than returned in the intent.
     */
    private void cropImage(String path) {
        cropped=true;
        cropFile = createCropFile();
        // The crop activity gets a media content URI for the source file, looked up or registered
        // by getImageContentUri.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(getImageContentUri(new File(path)), "image/*");
        cropIntent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        cropIntent.putExtra("outputX", 500);
        cropIntent.putExtra("outputY", 500);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public  Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath },
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * Returns a timestamped JPEG in the external cache directory when external storage is mounted,
     * and null otherwise; the file itself is not created here.
     */
    private File createCropFile() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file=new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            tempFileName=System.currentTimeMillis() + ".jpg";
            return file;
        } else {
            return null;
        }
    }



    /**
     * Turns a gallery result URI into a file path through the DATA column. Media-provider
     * documents resolve by id, downloads-provider documents by numeric id, other document
     * authorities give null; plain content URIs, and every URI below API 19, are queried directly.
     */
    private String getPathFromIntent(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 如果是document类型的uri，则通过document id处理
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // A media document id has the form type:id, so "image:42" gives the selection
                    // _id=42.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    try {
                        // A non-numeric download id throws NumberFormatException and is treated as
                        // unresolvable.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docId));
                        imagePath = getDataColumn(contentUri, null);
                    } catch (NumberFormatException e) {
                        imagePath = null;
                    }
                }
            } else if ("content".equals(uri.getScheme())) {
                imagePath = getDataColumn(uri, null);
            }
        } else {
            imagePath = getDataColumn(uri, null);
        }
        return imagePath;
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     */
    private String getDataColumn(Uri uri, String selection) {
        // Returns the DATA value of the first row, or null when the query yields no cursor or no
        // rows; the cursor is closed after reading.
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
