/*
 * Reads the device's external audio library into Song objects and keeps only files over 800000
 * bytes. A display name containing "-" is split into singer and title. Each loadSongs call
 * replaces the static songs list and leaves currentSong pointing at the last row read. The file
 * also formats millisecond durations as m:ss and turns a file path into a Uri.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.norvarel.xingshuo.m.bean.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicUtils {
    public static Song currentSong;

    public static List<Song> loadSongs(Context context){
        songs = new ArrayList<Song>();
        Cursor cursor = context. getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.AudioColumns.IS_MUSIC);
        if(cursor!=null){
            while (cursor.moveToNext()){
                currentSong = new Song();
                currentSong.song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                currentSong.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                currentSong.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                currentSong.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                currentSong.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                // Rows of 800000 bytes or less are dropped entirely, not just left unsplit.
                if (currentSong.size > 800000){
                    if (currentSong.song.contains("-")){
                        // Only the first two parts are used: "Artist-Title.mp3" gives singer
                        // "Artist" and song "Title.mp3", overwriting the ARTIST column value.
                        String str[] = currentSong.song.split("-");
                        currentSong.singer = str[0];
                        currentSong.song = str[1];
                    }
                    songs.add(currentSong);
                }
            }
            cursor.close();
        }
        return songs;
    }

    public static List<Song> songs;

    /**
     * Truncates to whole seconds and zero-pads them, e.g. 125000 ms gives 125 s, then min 2 and
     * seconds 5, so "2:05".
     */
    public static String formatDuration(int mill){
        int seconds = mill/1000;
        int min = seconds/60;
        seconds = seconds%60;
        if(seconds<10){
            return min+":0"+seconds;
        }else {
            return min+":"+seconds;
        }

    }


    public static Uri getFileUri(Context context,String path) {
        Uri uriForFile;
        // From API 24 a content Uri is built through FileProvider, and the authority string must
        // match the provider declared for the app; older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            uriForFile= FileProvider.getUriForFile(context, "com.norvarel.xingshuo.fileprovider", new File(path));
            AppLog.logError("musicaaaa",uriForFile+"");
        }else{
            uriForFile= Uri.fromFile(new File(path));
        }
        return uriForFile;
    }


}
