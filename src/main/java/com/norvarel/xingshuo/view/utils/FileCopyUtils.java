/*
 * Unpacks gift zips to disk and plays their frames and sound on an ImageView, ending with a call
 * to one shared, static finish callback. unzip must finish before playAnimation reads the frame
 * directory. playGiftAnimation and setOnFinishCallback are other names for playAnimation and
 * setPlayCallback. A main-thread Handler ends each effect after a delay computed from the frame
 * count, rather than by listening to the animation.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.ui.listener.ConfirmCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gift effects: unpacking a downloaded gift zip (frames under icon/, sound in muic/play.mp3) and
 * playing it full screen. While an effect plays the image view is VISIBLE; when it ends the view
 * goes back to GONE and the finish callback is told, so the next queued gift can start.
 */
public class FileCopyUtils {
    /**
     * Time each frame is shown.
     */
    private static final int FRAME_MS = 100;

    /**
     * Static and shared by every effect; the callback set last is the one told, for all later
     * effects.
     */
    private static ConfirmCallback finishCallback;

    /**
     * Extracts every entry of the zip under targetDir.
     */
    public static void unzip(File zip, File targetDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                // Entries whose resolved path falls outside targetDir, such as ../x.png, are
                // logged and skipped; the trailing separator also rejects a sibling folder such as
                // targetDir2.
                if (!out.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    AppLog.logError("unzip", zip + ": " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because a file may come before its directory entry
                // or have none.
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            // An I/O failure stops the remaining entries; files already written stay on disk.
            AppLog.logError("unzip", zip + ": " + e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    AppLog.logError("unzip", zip + ": " + e);
                }
            }
        }
    }

    /**
     * Plays the frames of iconDir once on imageView, with the sound at mp3Path when that file
     * exists. The callback set with setPlayCallback runs when the frames end.
     */
    public static void playAnimation(Activity activity, File iconDir, String mp3Path, final ImageView imageView) {
        final AnimationDrawable animation = new AnimationDrawable();
        // One-shot, so the last frame stays until the delayed stop instead of looping.
        animation.setOneShot(true);
        for (File frame : FileUtils.listFiles(iconDir)) {
            Bitmap bitmap = BitmapFactory.decodeFile(frame.getAbsolutePath());
            // Files that don't decode as images are skipped and add no time.
            if (bitmap != null) {
                animation.addFrame(new BitmapDrawable(activity.getResources(), bitmap), FRAME_MS);
            }
        }
        // The sound starts just before the frames so both begin together; it is released when the
        // frames end, even if it would play longer.
        final MediaPlayer player = startSound(mp3Path);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(animation);
        animation.start();
        // The end runs on the main looper after the frame count times FRAME_MS, so 30 frames last
        // 3000 ms. With no frames the delay is 0 and the callback follows almost at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.stop();
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.GONE);
                if (player != null) {
                    player.release();
                }
                if (finishCallback != null) {
                    finishCallback.onConfirm();
                }
            }
        }, (long) animation.getNumberOfFrames() * FRAME_MS);
    }

    public static void playGiftAnimation(Activity activity, File iconDir, String mp3Path, ImageView imageView) {
        playAnimation(activity, iconDir, mp3Path, imageView);
    }

    /**
     * Replaces the callback told when an effect ends.
     */
    public static void setPlayCallback(ConfirmCallback callback) {
        finishCallback = callback;
    }

    public static void setOnFinishCallback(ConfirmCallback callback) {
        setPlayCallback(callback);
    }

    private static MediaPlayer startSound(String mp3Path) {
        if (mp3Path == null || !new File(mp3Path).exists()) {
            return null;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mp3Path);
            // prepare is the blocking form, so the calling thread waits until the player is ready.
            player.prepare();
            player.start();
            return player;
        } catch (IOException e) {
            AppLog.logError("gift", mp3Path + ": " + e);
            player.release();
            return null;
        }
    }
}
