/*
 * Binds the data array of a code "1" reply into a List of WorkBook beans for an
 * OnDataStateListener; WorkBookOtherListCallback and WorkBookSearchCallback bind to the same bean
 * the same way and differ only in their log tag.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class WorkBookListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	WorkBookListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##booklist", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		// Any other code skips the data array entirely and passes only the reply's info text to
		// the listener's error method.
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();
			List<WorkBook> parseArray = JSON.parseArray(toJSONString, WorkBook.class);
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
