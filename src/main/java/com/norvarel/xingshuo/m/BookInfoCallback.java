/*
 * Binds the data object of a code "1" reply into a single BookInfo and passes it to an
 * OnDataStateListener; other codes pass the reply's info text to error, and transport failures
 * pass a fixed network-error message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.BookInfo;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class BookInfoCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	BookInfoCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##bookinfo", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			// Unlike the list callbacks, data is read as a single JSON object, so a code "1" reply
			// must carry data as an object, not an array.
			String toJSONString = obj.getJSONObject("data").toJSONString();
			BookInfo bookInfo = JSONObject.parseObject(toJSONString, BookInfo.class);
			if (onDataStateListener != null) {
				onDataStateListener.getData(bookInfo);
			}
		} else {
			if (onDataStateListener != null) {
				onDataStateListener.error(com.getInfo());
			}
		}
	}
}
