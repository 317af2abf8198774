/*
 * Turns a reply into a pass/fail signal for an OnDataStateListener: when the parsed code is "1" it
 * calls getData(true), otherwise error with the reply's info text; only code and info are read
 * from the reply. Network failures report a fixed network-error message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class WheatAddCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	WheatAddCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("eventhewheatadd", response);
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
