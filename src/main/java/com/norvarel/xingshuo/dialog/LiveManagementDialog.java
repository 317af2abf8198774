/*
 * Offers room management actions on one user: change their admin status, open the admin list, or
 * mute them. Callers set the ids, token, adminLevel, permission and roomAdminController before
 * showing the dialog. onClick compares permission with adminLevel and then sends a request; the
 * matching callback class writes the result back into these package-visible fields. The requesting
 * flag stops a second admin request or list from starting until a callback or the list's dismiss
 * listener clears it.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class LiveManagementDialog extends BaseDialog implements View.OnClickListener {

    PercentTextView cancelButton;
    PercentTextView manageButton;
    PercentTextView manageListButton;
    PercentTextView bannedButton;

    /**
     * The target user's level. The value 30 is treated as already admin, which selects the cancel
     * label and cancelAdmin; the callbacks set this field to 30 or 0.
     */
    int adminLevel;

    /**
     * The acting user's level, compared in onClick with fixed thresholds and with adminLevel.
     */
    private int permission;

    ChatSocketClient roomAdminController;

    String anchorId;
    String userId;
    String token;

    /**
     * Set before an admin request is sent or the list is opened; cleared by AddAdminCallback,
     * CancelAdminCallback or ManagementDismissListener.
     */
    boolean requesting;

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRoomAdminController(ChatSocketClient roomAdminController) {
        this.roomAdminController = roomAdminController;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LiveManagementDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        cancelButton = (PercentTextView) findViewById(R.id.cancel);
        manageButton = (PercentTextView) findViewById(R.id.management);
        manageListButton = (PercentTextView) findViewById(R.id.managementlist);
        bannedButton = (PercentTextView) findViewById(R.id.banned);
        if (adminLevel == 30) {
            manageButton.setText("取消管理");
        } else {
            manageButton.setText("设为管理");
        }
    }

    @Override
    public void bindListeners() {
        cancelButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        manageListButton.setOnClickListener(this);
        bannedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.management:
                // Example: permission 40 is refused, while permission 60 with adminLevel 30 passes
                // and calls cancelAdmin.
                if (permission < 50) {
                    AppLog.showToast(context, "您没有权限！");
                } else if (permission < adminLevel) {
                    AppLog.showToast(context, "您没有权限！");
                } else {
                    // Stops a second request while one is in flight; repeated taps return here.
                    if (requesting) {
                        return;
                    }
                    requesting = true;
                    if (adminLevel == 30) {
                        cancelAdmin();
                    } else {
                        addAdmin();
                    }
                }
                break;
            case R.id.managementlist:
                if (permission < 50) {
                    AppLog.showToast(context, "您没有权限！");
                    return;
                }
                if (requesting) {
                    return;
                }
                requesting = true;
                AdminListDialog adminListDialog = new AdminListDialog(context);
                adminListDialog.setAnchorId(anchorId);
                // The list dialog's dismissal clears requesting, because this dialog is dismissed
                // right after the list is shown.
                adminListDialog.setOnDismissListener(new ManagementDismissListener(this));
                adminListDialog.show();
                dismiss();
                break;
            case R.id.banned:
                // The comparison is strictly greater, so equal levels, for example 30 and 30, are
                // refused.
                if (permission > adminLevel) {
                    banUser();
                } else {
                    AppLog.showToast(context, "您没有权限！");
                }
                break;
            default:
                break;
        }
    }

    //禁言用户
    public void banUser() {
        Map<String, String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(context));
        params.put("user_id", userId);
        params.put("second", "300");
        params.put("anchor_id", anchorId);
        // Uses the user token stored in SaveInfo, not the token field; the token field is passed
        // only to roomAdminController.
        JsonDataConfig.banned(context, params, new BanCallback(this));
    }

    //取消管理员
    public void cancelAdmin() {
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("user_id", userId);
        // Sends only the anchor and user ids; CancelAdminCallback applies the outcome.
        JsonDataConfig.cancleAddmin(context, params, new CancelAdminCallback(this));
    }

    //设为管理员
    public void addAdmin() {
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("user_id", userId);
        JsonDataConfig.addAddmin(context, params, new AddAdminCallback(this));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_livemanagement;
    }
}
