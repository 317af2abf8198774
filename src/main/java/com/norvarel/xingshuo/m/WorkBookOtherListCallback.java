/*
 * Binds the data array of a code "1" reply into a List of WorkBook beans and hands it to an
 * OnDataStateListener; other codes send the reply's info text to error, and transport failures
 * send a fixed network-error message.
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

final class WorkBookOtherListCallback extends StringCallback {
	final OnDataStateListener onDataStateListener;

	WorkBookOtherListCallback(OnDataStateListener onDataStateListener) {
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
		AppLog.logError("##bookotherlist", response);
		Commonality com = JSON.parseObject(response, Commonality.class);
		if ("1".equals(com.getCode())) {
			JSONObject obj = JSON.parseObject(response);
			// The array is re-serialised to text and parsed again with WorkBook as the element
			// type, because the generic JSONObject holds plain maps rather than beans.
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
