/*
 * Binds the data array of a code "1" reply into a List of Classbean beans for an
 * OnDataStateListener; other codes reach error with the reply's info text, and transport failures
 * with a fixed network-error message. Every log line in it uses the same tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class ClassbeanListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	ClassbeanListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("token", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		AppLog.logError("token", "111111111");
		// Only code "1" counts as success; any other value, including a missing code, sends the
		// server's info text to the listener instead of data.
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();

			AppLog.logError("token", toJSONString);
			List<Classbean> parseArray = JSON.parseArray(toJSONString, Classbean.class);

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
