/*
 * Builds app storage paths and handles small file jobs. getImageDir and getDiskCacheDir each pick
 * an app-specific directory, fall back to internal storage when external storage is unavailable,
 * and create the directory before returning its path. saveFile resolves a relative name against
 * external storage, calls createFile so the file and its parents exist, and then overwrites the
 * file with UTF-8 text. I/O failures are logged through AppLog and never thrown to the caller.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * File helpers: app directories for camera pictures and cache, file creation, directory listing
 * and saving text.
 */
public class FileUtils {

    /**
     * The files of a directory sorted by name (gift animation frames are numbered), or an empty
     * array when the directory can't be listed.
     */
    public static File[] listFiles(File dir) {
        // File.listFiles gives null when dir is not a directory or cannot be read, so callers
        // always get an array and need no null check.
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        // File objects sort by their path text, not by number, so frames 1.png, 2.png and 10.png
        // come out as 1.png, 10.png, 2.png unless the numbers are zero-padded.
        Arrays.sort(files);
        return files;
    }

    /**
     * Creates the file, and its parent directories, if it does not exist yet.
     */
    public static void createFile(File file) {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the parents cannot be made, createNewFile below
        // throws and the failure only reaches the log.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // The exception is swallowed, so a caller cannot tell whether the file now exists.
            AppLog.logError("FileUtils", "createFile " + file + ": " + e);
        }
    }

    /**
     * Directory for pictures taken by the camera: the app's external pictures directory, or its
     * files directory when no external storage is mounted.
     */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        // mkdirs does nothing when the directory already exists, so every call returns a path that
        // has been asked to exist.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The app's external cache directory, or its internal one when no external storage is mounted.
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        // getExternalCacheDir is asked for only while external storage is mounted; otherwise, or
        // if it still gives null, the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the text (UTF-8) to the file, replacing what it held. A relative name is taken under
     * the external storage directory. Returns whether the write succeeded.
     */
    public static Boolean saveFile(String text, String fileName) {
        if (text == null || fileName == null) {
            return false;
        }
        File file = new File(fileName);
        // A name such as "notes/log.txt" becomes that path under the external storage root, while
        // an absolute name is kept as it is.
        if (!file.isAbsolute()) {
            file = new File(Environment.getExternalStorageDirectory(), fileName);
        }
        createFile(file);
        Writer writer = null;
        try {
            // The false append flag truncates the file, so the old content is fully replaced, not
            // added to.
            writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
            writer.write(text);
            return true;
        } catch (IOException e) {
            AppLog.logError("FileUtils", "saveFile " + file + ": " + e);
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    AppLog.logError("FileUtils", "close " + file + ": " + e);
                }
            }
        }
    }
}
