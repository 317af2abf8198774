/*
 * Binds the data array of a code "1" reply into a List of HomeClassInfo beans for an
 * OnDataStateListener, and maps other codes and transport failures to its error method.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class HomeClassInfoListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	HomeClassInfoListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##bookcolumn", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		// A reply whose code is "1" has its data array bound to HomeClassInfo; one whose code is
		// anything else, say "0", sends only its info text to error and its data is never read.
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();
			List<HomeClassInfo> parseArray = JSON.parseArray(toJSONString, HomeClassInfo.class);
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
