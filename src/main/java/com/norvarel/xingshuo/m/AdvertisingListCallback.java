/*
 * Converts the reply to an advertising-list request into a List of Advertising beans for an
 * OnDataStateListener. A reply with code "1" has its data array bound and passed to getData; any
 * other code, or a transport failure, goes to the listener's error method.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class AdvertisingListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	AdvertisingListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##bookheadbanner", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		// Comparing from the literal means an absent or null code takes the error branch instead
		// of throwing.
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();
			List<Advertising> parseArray = JSON.parseArray(toJSONString, Advertising.class);
			if (onDataStateListener != null) {
				onDataStateListener.getData(parseArray);
			}
		} else {
			if (onDataStateListener != null) {
				onDataStateListener.error(com.getInfo());
			}
		}
	}
}
