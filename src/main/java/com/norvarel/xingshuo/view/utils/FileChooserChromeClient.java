/*
 * A WebChromeClient that answers a page's file inputs by storing the WebView's callback and
 * showing a selection dialog. Later steps launch video capture, a gallery pick or the camera with
 * request codes 120 or 10000. The hosting activity must forward onActivityResult and
 * onRequestPermissionsResult here. The result is delivered to whichever callback is pending and
 * then cleared, so each request is answered once. For a camera shot that returns no data, the
 * photo is read from cameraImagePath, downsampled, recompressed and inserted into the media store,
 * and that URI is returned.
 */
package com.norvarel.xingshuo.view.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.anthonycr.grant.PermissionsManager;
import com.norvarel.xingshuo.dialog.HeadSelectorDialog;
import com.norvarel.xingshuo.dialog.MusicDialog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@SuppressWarnings("deprecation")
public class FileChooserChromeClient extends WebChromeClient {
    private static final String TAG = "MyWebChromeClient";

    /**
     * Used to show the dialogs, start activities for results, build FileProvider URIs and reach
     * the content resolver.
     */
    Activity activity;

    /**
     * Must match the code used in ChooserHandler.
     */
    private static final int IMAGE_CHOOSER_REQUEST_CODE = 10000;
    private static final int VIDEO_REQUEST_CODE = 120;
    private static int FIRST_MESSAGE_CODE = 1000;
    /**
     * Set each time createCameraIntent runs. It must be set before an OK image result with no data
     * intent arrives, because that path opens the file by this name.
     */
    private String cameraImagePath;
    /**
     * Pending callback for the older single-URI chooser entry points; it is nulled after one value
     * is delivered.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser. When both callbacks are pending, result handling
     * prefers this one.
     */
    ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that builds
     * this client.
     */
    Handler handler = new ChooserHandler(this);

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        openChooser();
    }

    /**
     * The accept type is not used; every request opens the same dialog.
     */
    public void setUploadMessageWithAccept(ValueCallback uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        openChooser();
    }

    /**
     * The accept type and the capture hint are ignored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        uploadMessage = uploadMsg;
        openChooser();

    }

    /**
     * The chooser parameters are ignored.
     */
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageArray = filePathCallback;
        openChooser();
        // Returning true tells the WebView this client owns the request and will call
        // filePathCallback itself.
        return true;
    }

    // For HTML5 Application cache
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the space asked for: a 5 MB request yields a 10 MB quota.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }


    private void openChooser() {
        showChooserDialog();
    }

    private void showChooserDialog() {
        HeadSelectorDialog headSelectorDialog = new HeadSelectorDialog(activity);
        headSelectorDialog.setMode(1);
        // What happens after the user picks an option is decided by ChooserDismissListener, which
        // gets this client and the dialog.
        headSelectorDialog.setOnDismissListener(new ChooserDismissListener(this, headSelectorDialog));
        headSelectorDialog.show();
    }

    //录制视频
    final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The extras ask for high quality and a 300-second limit. The result returns under
        // VIDEO_REQUEST_CODE.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
        activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
    }

    //选择视频
    final Intent createVideoIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("video/*");
        Intent chooser = Intent.createChooser(i, "选择视频");
        return chooser;
    }

    //显示对话框
    final void showPhotoDialog() {
        MusicDialog musicDialog = new MusicDialog(activity);
        // PhotoDismissListener receives this client and the dialog to act on the user's choice.
        musicDialog.setOnDismissListener(new PhotoDismissListener(this, musicDialog));
        musicDialog.show();
    }

    //打开图片库
    final Intent createImageIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        return intent1;
    }

    //打开照相机
    final Intent createCameraIntent() {
        Intent i1 = null;

        if (Build.VERSION.SDK_INT >= 24) {

            AppLog.logError("aaa", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "browser-photo");
            File pictureFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "browser-photo");
            AppLog.logError("", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "browser-photo");
            // Both branches write to <external storage>/browser-photo/<current millis>.jpg,
            // creating the folder first if needed.
            pictureFileDir.mkdirs();
            cameraImagePath = pictureFileDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            AppLog.logError("sssssssss", cameraImagePath);
            File f = new File(cameraImagePath);
            Uri uri;
            AppLog.logError("ssssssss", "" + f + activity);
            // The authority must match a FileProvider declared with that name whose paths cover
            // the photo folder, or this call throws.
            uri = FileProvider.getUriForFile(activity, "com.norvarel.xingshuo.fileprovider", f);

            i1 = new Intent();
            // Lets the camera app use the content URI.
            i1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i1.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i1.putExtra(MediaStore.EXTRA_OUTPUT, uri);   //设置Uri
        } else {
            // Before API 24, a plain file URI is given to the camera.
            i1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File pictureFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "browser-photo");
            AppLog.logError("aaaaaa", pictureFileDir.getAbsolutePath());

            pictureFileDir.mkdirs();
            cameraImagePath = pictureFileDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                    + ".jpg";
            System.out.println("mcamerafilepath:" + cameraImagePath);
            i1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
        }
        return i1;
    }

    /**
     * Handles only codes 120 and 10000 and ignores any other code. For either code it returns
     * early when no callback is pending.
     */
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == VIDEO_REQUEST_CODE) {
            if (uploadMessage == null && uploadMessageArray == null) return;
            // Null for a cancel or an empty return. Otherwise this is the URI the picker or
            // recorder sent back.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else {
                    // A cancelled video answers the array callback with an empty array rather than
                    // null.
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                    uploadMessageArray = null;
                }
            } else if (uploadMessage != null) {
                if (result != null && (intent != null) && resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    // The single-URI callback gets Uri.EMPTY on any failure, so it is always
                    // answered.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
        if (requestCode == IMAGE_CHOOSER_REQUEST_CODE) {
            if (uploadMessage == null && uploadMessageArray == null) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleLollipopResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                // An OK result with no intent means the camera wrote straight to cameraImagePath,
                // so the photo is read from that file.
                if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                    File cameraFile = new File(cameraImagePath);
                    Bitmap bitmap = decodeSampledBitmap(cameraFile.getPath());
                    String pathtoapp = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                    // insertImage returns null if the insert fails, and in that case the callback
                    // gets null.
                    result = pathtoapp == null ? null : Uri.parse(pathtoapp);
                }
                Log.e(TAG, "5.0-result=" + result);
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Answers uploadMessageArray for the image code. Any result other than OK leaves results null,
     * and that null is delivered.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleLollipopResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "5.0+ 返回了");
        Uri[] results = null;
        Uri result = null;
        if (requestCode == IMAGE_CHOOSER_REQUEST_CODE) {
            if (uploadMessageArray == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multi-select returns its URIs as ClipData, one array slot per item.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A non-null data string replaces any ClipData array with a single-element
                    // one.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                } else {
                    // The no-intent OK case is the camera path, handled the same way as for the
                    // single-URI callback.
                    File cameraFile = new File(cameraImagePath);
                    Bitmap bitmap = decodeSampledBitmap(cameraFile.getPath());
                    String pathtoapp = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                    result = pathtoapp == null ? null : Uri.parse(pathtoapp);
                    results = result == null ? null : new Uri[]{result};

                }
            }
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    //根据路径压缩图片
    private Bitmap decodeSampledBitmap(String pathName) {
        // The first decode only fills outWidth and outHeight, so the size can be known without
        // allocating pixels.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        float w = 480f;
        float h = 800f;
        int width = opts.outWidth;
        int height = opts.outHeight;
        int scale = 1;

        // Landscape images are sized against a 480 width and portrait against an 800 height;
        // square ones keep scale 1. For example, 4000×3000 gives scale 8 and decodes to 500×375.
        // The decoder rounds a non-power-of-two scale down to a power of two.
        if (width > height && width > w) {
            scale = (int)(opts.outWidth / w);
        } else if (width < height && height > h) {
            scale = (int)(opts.outHeight / h);
        }
        if (scale <= 0) {
            scale = 1;
        }
        // Keeps the scale at least 1.
        opts.inSampleSize = scale;

        Bitmap bmp = BitmapFactory.decodeFile(pathName, opts);
        return compressBitmap(bmp);
    }

    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Size is measured in whole KB by integer division, so anything under 101 KB passes. Each
        // pass re-encodes the original at 100, then 90, and so on, stopping at quality 0 at the
        // latest.
        while ((baos.toByteArray().length / 1024) > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        // Returns the decoded JPEG bytes. The caller stores this bitmap through insertImage.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 授权结果
     *
     * @param requestCode  请求授权的requestCode
     * @param permissions  请求授权的权限
     * @param grantResults 权限授权结果
     */
    @SuppressWarnings("NullableProblems")
    public void onRequestPermissionsResult(int requestCode,
                                           @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        // Passes results to the PermissionsManager singleton so requests made through that library
        // get their answers. The activity has to call this.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


}
