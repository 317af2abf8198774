/*
 * Pulls ranking entries out of a response whose "data" is an object holding a "rankdata" array,
 * and delivers them as a list of RankInfo. The envelope is checked through Commonality first. Any
 * fields inside "data" other than "rankdata" are ignored. Transport errors produce one fixed
 * message, and a null listener drops every result.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Delivers a list of RankInfo taken from the "rankdata" array inside the "data" object.
 */
final class RankListCallback extends StringCallback {
    /**
     * Target for the ranking list or the error text; may be null.
     */
    final OnDataStateListener onDataStateListener;

    RankListCallback(OnDataStateListener listener) {
        this.onDataStateListener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Network failures carry no detail; the listener sees the same text every time.
        if (this.onDataStateListener != null) {
            this.onDataStateListener.error("网络异常!");
        }

    }

    @Override
    public void onResponse(String response, int id) {
        // Logs the raw body under "##ranklist" before parsing.
        AppLog.logError("##ranklist", response);
        Commonality baseEntity = JSON.parseObject(response, Commonality.class);
        // Only the code "1" means success; otherwise the server's info text goes to error.
        if ("1".equals(baseEntity.getCode())) {
            // The array sits one level down, under "rankdata", not directly in "data".
            String data = JSON.parseObject(response).getJSONObject("data").getJSONArray("rankdata").toJSONString();
            // The array text is parsed again so each entry binds to RankInfo; an empty "rankdata"
            // gives an empty list.
            List<RankInfo> rankInfos = JSON.parseArray(data, RankInfo.class);
            if (this.onDataStateListener != null) {
                this.onDataStateListener.getData(rankInfos);
            }
        } else if (this.onDataStateListener != null) {
            this.onDataStateListener.error(baseEntity.getInfo());
        }

    }
}
