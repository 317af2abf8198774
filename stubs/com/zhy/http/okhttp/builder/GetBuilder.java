// Stand-in for okhttputils (com.zhy.http.okhttp, hongyangAndroid), which is not served here.
// GET request builder: OkHttpUtils.get().url(url).build().execute(callback).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Only url here; okhttputils also takes params, headers and tag.
 */
public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
