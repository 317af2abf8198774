/*
 * Binds the data object of a code "1" reply into one WheatBean and passes it to an
 * OnDataStateListener; any other code passes the reply's info text to error, and a transport
 * failure passes a fixed network-error message.
 */
package com.norvarel.xingshuo.m;

import okhttp3.Call;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.bean.Commonality;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

final class WheatBeanCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	WheatBeanCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("eventhewheat", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			// Data is read as a single object, as in BookInfoCallback, so a code "1" reply must
			// carry data as an object rather than an array.
			String toJSONString = obj.getJSONObject("data").toJSONString();
			WheatBean parseObject = JSON.parseObject(toJSONString, WheatBean.class);
			if (onDataStateListener != null) {
				onDataStateListener.getData(parseObject);
			}
		} else {
			if (onDataStateListener != null) {
				onDataStateListener.error(com.getInfo());
			}
		}
	}
}
