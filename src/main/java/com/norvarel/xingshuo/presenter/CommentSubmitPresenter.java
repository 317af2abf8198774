/*
 * Checks the text from TextSourceView and sends it as a comment when the control with id cancel is
 * tapped. The back control just finishes the activity. The submitting flag blocks a second request
 * until CommentSubmitCallback clears it.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.ui.listener.TextSourceView;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

public class CommentSubmitPresenter {
    Activity activity;
    TextSourceView view;
    /**
     * True from sending a request until CommentSubmitCallback gets a result; taps meanwhile are
     * ignored.
     */
    boolean submitting = false;

    public CommentSubmitPresenter(Activity activity, TextSourceView view) {
        this.activity = activity;
        this.view = view;
    }

    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.cancel:
                if (submitting) return;
                // Null or empty text stops here with a toast, before its length is read below.
                if (TextUtils.isEmpty(view.checkStartActivity())) {
                    AppLog.showToast(activity, "请输入内容！");
                    return;
                }
                AppLog.logError("ssssss", view.checkStartActivity().length() + "");
                // More than 200 characters is refused, so exactly 200 is still accepted.
                if (view.checkStartActivity().length() > 200) {
                    AppLog.showToast(activity, "输内容超过最大限至！");
                    return;
                }
                // Set only after both checks pass, so rejected input never leaves the control
                // locked.
                submitting = true;
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();

                Map<String, String> datas = new HashMap<String, String>();
                datas.put("kid", view.getSubtitle());
                datas.put("content", view.checkStartActivity());
                // kid comes from the view's subtitle. chapter_id is added only when the
                // description is non-empty.
                if (!TextUtils.isEmpty(view.getDescription()))
                    datas.put("chapter_id", view.getDescription());
                JsonDataConfig.comment(activity, datas, new CommentSubmitCallback(this, loadingDialog));
                break;
        }
    }
}
