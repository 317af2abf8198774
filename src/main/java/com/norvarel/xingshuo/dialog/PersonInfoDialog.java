/*
 * Shows a user's profile card and drives the follow, report and room-management actions. initView
 * binds the views and requests the profile at once through loadTeacherInfo. TeacherDetailCallback
 * stores the result in teacherInfo and fills the views, and the other callbacks and dismiss
 * listeners read and update that shared state through package-private fields. userId and anchorId
 * must be set before initView runs, because it sends them straight away; taskId and the chat
 * client are read only later, on report and admin taps.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.TeacherDetailinfo;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog of user information
 */
public class PersonInfoDialog extends BaseDialog implements View.OnClickListener {

    CircleImageView headView;
    TextView nameView, accountView;
    ImageView sexView;
    ImageView levelView;

    TextView incomeView, attentionView, fansCountView, attentionCountView;
    TextView reportView, adminView;
    ImageView closeView;

    /**
     * Holds the report reasons in the order the wheel shows them, since the same list is passed to
     * setItems and ReportDismissListener maps the selected index back into it.
     */
    List<String> reportReasons;

    /**
     * The viewed user; it is sent as user_id when loading and as anchor_id when toggling follow.
     */
    String userId;

    private String anchorId;

    String taskId;

    /**
     * chat client
     */
    ChatSocketClient callback;

    /**
     * True while a management dialog opened from here is showing, so repeated taps can't open a
     * second one; PersonInfoDismissListener clears it.
     */
    boolean busy;

    /**
     * Null until TeacherDetailCallback stores the loaded profile; AttentionCallback then updates
     * its follow flag in place.
     */
    TeacherDetailinfo teacherInfo;

    /**
     * config chat client
     * @param socket client
     */
    public void setChatClient(ChatSocketClient socket) {
        this.callback = socket;
    }

    public void setTaskId(String taskId){
        this.taskId = taskId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * config user id
     * @param userId id of user
     */
    public void setUserId(String userId){
        this.userId = userId;
    }

    public PersonInfoDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        adminView = findViewById(R.id.admin);
        reportView = findViewById(R.id.report);
        nameView = findViewById(R.id.name);
        accountView = findViewById(R.id.account);
        attentionCountView = findViewById(R.id.attentioncount);
        fansCountView = findViewById(R.id.fanscount);
        incomeView = findViewById(R.id.income);
        attentionView = findViewById(R.id.attention);
        headView = findViewById(R.id.head);
        closeView = findViewById(R.id.close);
        sexView = findViewById(R.id.sex);
        levelView = findViewById(R.id.level);

        reportReasons = new ArrayList<>();
        reportReasons.add("政治谣言");
        reportReasons.add("色情低俗");
        reportReasons.add("未成年人");
        reportReasons.add("商业广告");
        reportReasons.add("侮辱谩骂");
        reportReasons.add("其他");
        loadTeacherInfo();
    }

    @Override
    public void initListener() {
        adminView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * load info of user
     */
    public void loadTeacherInfo() {
        // Sends the token, the viewed user's id and the room's anchor id. This runs again after
        // the management dialog closes, so the card is refreshed.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("UserToken", SaveInfo.getToken(context));
        parameters.put("user_id", userId);
        parameters.put("anchor_id", anchorId);
        JsonDataConfig.teacherdetail(parameters,new TeacherDetailCallback(this));
    }

    /**
     * follow or unfollow
     */
    public void toggleAttention(){
        Map<String,String> parameters = new HashMap<>();
        parameters.put("UserToken",SaveInfo.getToken(context));
        // Sends this dialog's userId under the anchor_id key; the reply only triggers
        // AttentionCallback, which flips the cached state.
        parameters.put("anchor_id",userId);
        JsonDataConfig.attention(context,parameters,new AttentionCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin:
                if (busy){
                    return;
                }
                busy = true;
                LiveManagementDialog dialog = new LiveManagementDialog(context);
                // Both role values are parsed from strings in teacherInfo, so the profile must
                // already be loaded and hold integer strings.
                dialog.setPermission(Integer.parseInt(teacherInfo.getCurrent_u_type()));
                dialog.setAdminLevel(Integer.parseInt(teacherInfo.getU_type()));
                dialog.setUserId(teacherInfo.getId());
                dialog.setAnchorId(anchorId);
                dialog.setRoomAdminController(callback);
                dialog.setToken(teacherInfo.getNickname());
                // When this dialog is dismissed, the listener clears busy and reloads the profile.
                dialog.setOnDismissListener(new PersonInfoDismissListener(this));
                dialog.show();
                break;
            case R.id.report:
                WheelDialog wheelDialog = new WheelDialog(context);
                wheelDialog.setItems(reportReasons);
                // The wheel result is read on dismiss, and a complaint is sent only for a
                // confirmed selection.
                wheelDialog.setOnDismissListener(new ReportDismissListener(this, wheelDialog));
                wheelDialog.show();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.attention:
                toggleAttention();
                break;
            default:
                break;
        }
    }

    /**
     * complain
     * @param reason reason
     */
    public void submitComplaint(String reason) {
        // Reports the loaded profile's id with the chosen reason text, a fixed type value and the
        // current task id, so teacherInfo must already be loaded.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("UserToken", SaveInfo.getToken(context));
        parameters.put("to_uid", teacherInfo.getId());
        parameters.put("type", "直播");
        parameters.put("text", reason);
        parameters.put("task_id", taskId);
        JsonDataConfig.complaints(context,parameters, new ComplaintCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_personinfo;
    }
}
