/*
 * Binds the data array of a code "1" reply into a List of BookClass beans for an
 * OnDataStateListener; other codes and transport failures reach its error method.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.BookClass;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

final class BookClassListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	BookClassListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##bookallcolumn", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			// The Commonality parse is used only for code and info, so the reply is parsed again
			// as a generic JSONObject; the data array is re-serialised to text and bound to
			// BookClass, which requires a code "1" reply to carry a data array.
			JSONObject obj = JSON.parseObject(response);
			String toJSONString = obj.getJSONArray("data").toJSONString();
			List<BookClass> parseArray = JSON.parseArray(toJSONString, BookClass.class);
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
