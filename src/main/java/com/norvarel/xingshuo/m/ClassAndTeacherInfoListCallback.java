/*
 * Binds the data array of a code "1" reply into a List of ClassAndTeacherInfo beans for an
 * OnDataStateListener, logging both the full reply and the extracted array text along the way.
 * Replies with another code send their info text to error.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class ClassAndTeacherInfoListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	ClassAndTeacherInfoListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("classQualityList", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();

			// Logs just the re-serialised data array, so the exact text handed to the bean binder
			// can be seen apart from the full reply logged on entry.
			AppLog.logError("token", toJSONString);
			List<ClassAndTeacherInfo> parseArray = JSON.parseArray(toJSONString, ClassAndTeacherInfo.class);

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
