// Stand-in for okhttputils (com.zhy.http.okhttp, hongyangAndroid), which is not served here.
// Base reply handler: parseNetworkResponse turns the HTTP reply into T (on the network thread);
// onResponse / onError / inProgress are called on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks okhttputils' onBefore and onAfter hooks.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress, progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
