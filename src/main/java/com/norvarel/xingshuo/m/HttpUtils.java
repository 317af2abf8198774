/*
 * Thin static wrappers over the okhttputils builder. Each call assembles the request, attaches the
 * tag and executes it asynchronously with the given callback, where the reply handling of the
 * callback classes begins.
 */
package com.norvarel.xingshuo.m;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * HTTP transport over okhttputils: form POSTs and the avatar upload, each sent under a tag so a
 * screen can cancel its requests. Replies go to the given callback on the main thread.
 */
public class HttpUtils {

    /**
     * Every entry of params becomes a form field, and the tag is what cancleHTTp later matches.
     */
    public static void postHttp(String tag, String url, Map<String, String> params, Callback callback) {
        OkHttpUtils.post().url(url).params(params).tag(tag).build().execute(callback);
    }

    /**
     * Multipart POST: the file goes under the form field name with the given file name, and name
     * is also the tag.
     */
    public static void postHttpUploadFile(String name, String url, Map<String, String> params, String fileName,
                                          File file, Callback callback) {
        OkHttpUtils.post().addFile(name, fileName, file).url(url).params(params).tag(name).build().execute(callback);
    }

    /**
     * Cancels queued and running requests that carry this tag. For uploads the tag is the form
     * field name.
     */
    public static void cancleHTTp(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * A fresh random id on every call (weburl's "random").
     */
    public static String getMyUUID() {
        return UUID.randomUUID().toString();
    }
}
