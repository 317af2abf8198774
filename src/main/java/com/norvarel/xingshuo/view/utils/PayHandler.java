/*
 * Receives payment and authorization results on the thread whose Looper the Handler was created
 * on, and reacts in PayHelper's activity. Message code 1 carries an Alipay pay result map, which
 * PayResult parses; status "9000" opens SuccesssActivity. Code 2 carries an auth result, and a
 * toast reports success only when the status is "9000" and the result code is "200".
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvarel.xingshuo.view.activity.SuccesssActivity;

import java.util.Map;

class PayHandler extends Handler {
	final PayHelper helper;
	PayHandler(PayHelper helper) {
		this.helper = helper;
	}
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	        // 支付结果
	        case 1: {
	            // msg.obj is cast unchecked, so senders must put a Map<String, String> there, as
	            // PayRunnable does.
	            @SuppressWarnings("unchecked")
	            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.parseResult();
	            String resultStatus = payResult.getResultStatus();
	            // 判断resultStatus 为9000则代表支付成功
	            if (TextUtils.equals(resultStatus, "9000")) {
					// Only success leads anywhere; any other pay status leaves the screen
					// unchanged with no message.
					Intent in= new Intent(helper.activity, SuccesssActivity.class);
					helper.activity.startActivity(in);
	            }
	            break;
	        }
	        // 授权结果
	        case 2: {
	            @SuppressWarnings("unchecked")
	            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
	            String resultStatus = authResult.getResultStatus();
	            // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
	            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
	                Toast.makeText(helper.activity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
	            } else {
	                // 其他状态值则为授权失败
	                Toast.makeText(helper.activity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
	            }

	            break;
	        }
	        default:
	            break;
	    }
    }
}
