/*
 * Reduces a reply to success or failure for an OnDataStateListener. A code of "1" gives
 * getData(true) and anything else gives error with the reply's info text; a failed request gives
 * error with a fixed network-error message. The reply is logged raw before parsing.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class WheatAuthenticationCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	WheatAuthenticationCallback(OnDataStateListener onDataStateListener) {
		this.onDataStateListener = onDataStateListener;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		if (onDataStateListener != null) {
			onDataStateListener.error("网络异常!");
		}
	}

	@Override
	public void onResponse(String response, int id) {
		AppLog.logError("eventhewheatauthentication", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			if (onDataStateListener != null) {
				onDataStateListener.getData(true);
			}
		} else {
			if (onDataStateListener != null) {
				onDataStateListener.error(com.getInfo());
			}
		}
	}
}
