/*
 * Handles withdrawal-screen taps: back finishes the activity, close asks the view for its third
 * value, and cancel checks the account and real name, then submits them with the saved token while
 * a loading dialog shows.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.TextValueSource;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter {
	/** 是否在加载中 */
	boolean submitting;

	Activity activity;

	TextValueSource view;

	public WithdrawPresenter(Activity activity,TextValueSource view) {
		super();
		this.activity = activity;
		this.view = view;

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			activity.finish();
			break;
		case R.id.close:
			this.view.getThirdValue();
			break;
		case R.id.cancel:
			if (submitting) {
				return;
			}
			// The flag blocks repeat taps while a withdrawal is running. Each validation failure and
			// a failed request clear it, so the user can correct the input and tap again.
			submitting = true;
			// checkStartActivity supplies the account and getSecondValue the real name; each must
			// be non-empty, and TextUtils.isEmpty also treats null as empty.
			if (TextUtils.isEmpty(this.view.checkStartActivity())) {
				submitting = false;
				AppLog.showToast(activity, "请输入支付宝账号！");
				return;
			}
			if (TextUtils.isEmpty(this.view.getSecondValue())) {
				submitting = false;
				AppLog.showToast(activity, "请输入真实姓名！");
				return;
			}

			// The dialog and this presenter go to WithdrawCallback, which receives the request
			// result.
			final LoadingDialog dialog = new LoadingDialog(activity);
			dialog.show();
			Map<String, String> data = new HashMap<String, String>();
			data.put("UserToken", SaveInfo.getToken(activity));
			data.put("true_name", this.view.getSecondValue());
			// account_type is always "2", and account_id reuses the account value checked above.
			data.put("account_type", "2");
			data.put("account_id", this.view.checkStartActivity());
			JsonDataConfig.updatawithdrawal(activity, data, new WithdrawCallback(this, dialog));
			break;
		default:
			break;
		}
	}
}
