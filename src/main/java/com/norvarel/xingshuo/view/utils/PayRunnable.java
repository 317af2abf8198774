/*
 * Runs the blocking Alipay payV2 call with the order string from info, then sends the result map
 * to helper.handler as a code-1 message for PayHandler to parse.
 */
package com.norvarel.xingshuo.view.utils;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.norvarel.xingshuo.m.bean.Alipayinfo;

import java.util.Map;

class PayRunnable implements Runnable{
	final PayHelper helper;
	final Alipayinfo info;
	PayRunnable(PayHelper helper, Alipayinfo info) {
		this.helper = helper;
		this.info = info;
	}
	@Override
	public void run() {
		PayTask alipay = new PayTask(helper.activity);

		Map<String,String> result = alipay.payV2(info.get_string(), true);

		Message msg = new Message();
		// 支付结果
		msg.what = 1;
		msg.obj = result;
		helper.handler.sendMessage(msg);
	}
}
