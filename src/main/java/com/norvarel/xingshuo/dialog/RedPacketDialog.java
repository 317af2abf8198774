/*
 * Presents one red envelope from a chat message. The unopened view shows the sender and amount
 * from the ChatBean given to setRed. Tapping open sends redOpen, and RedOpenCallback then switches
 * to the opened or failed layout. The detail buttons open RedDetailDialog for the same envelope.
 * The opening flag is shared with RedOpenCallback and RedDetailDismissListener: it is set before a
 * request or detail dialog starts and cleared by them when it ends, which blocks overlapping
 * actions.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class RedPacketDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be set before initView, which reads the avatar, name and amount from it; the open and
     * detail actions also take the envelope id from it.
     */
    private ChatBean red;

    /**
     * These are three alternative states: redLayout before opening, openedLayout after success and
     * failedLayout after error -1001; the callbacks toggle their visibility.
     */
    ConstraintLayout redLayout;
    ConstraintLayout openedLayout;
    ConstraintLayout failedLayout;
    CircleImageView headView, failedHeadView;
    ImageView detailButton, closeView, openButton, failedDetailButton;
    TextView openMoneyView, failedNameView;
    TextView redNameView;
    TextView sendNameView;
    TextView moneyView;

    private String redEnvelopeId;

    /**
     * True while an open request is pending or a detail dialog is showing; the close button does
     * not check it.
     */
    boolean opening;

    public void setRed(ChatBean red) {
        this.red = red;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public RedPacketDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        failedLayout = findViewById(R.id.redopenfailedll);
        failedHeadView = findViewById(R.id.headfailded);
        failedDetailButton = findViewById(R.id.faildtail);
        failedNameView = findViewById(R.id.failedname);
        redLayout = findViewById(R.id.redl);
        openedLayout = findViewById(R.id.redopenll);
        detailButton = findViewById(R.id.dtail);
        closeView = findViewById(R.id.close);
        redNameView = findViewById(R.id.redname);
        openMoneyView = findViewById(R.id.openmoney);
        headView = findViewById(R.id.head);
        openButton = findViewById(R.id.open);
        sendNameView = findViewById(R.id.redsendname);
        moneyView = findViewById(R.id.money);

        Glide.with(context).load(red.getAvatar()).into(headView);
        sendNameView.setText(red.getNicename() + "    发了一个红包");
        moneyView.setText(red.getMoney() + "星币");
    }

    @Override
    public void initListener() {
        failedDetailButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        openButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both detail buttons share this path and the same guard.
            case R.id.dtail:
            case R.id.faildtail:
                if (opening) {
                    return;
                }
                opening = true;
                RedDetailDialog detailDialog = new RedDetailDialog(context);
                detailDialog.setOnDismissListener(new RedDetailDismissListener(this));
                detailDialog.setRedEnvelopeId(red.getRed_envelopes_id());
                detailDialog.show();
                break;
            case R.id.open:
                if (opening) {
                    return;
                }
                // Set before the request so a second tap can't send another one; RedOpenCallback
                // clears it.
                opening = true;
                openRed();
                break;
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * open red packet
     */
    public void openRed() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("UserToken", SaveInfo.getToken(context));
        parameters.put("red_envelopes_id", red.getRed_envelopes_id());
        JsonDataConfig.redOpen(context,parameters,new RedOpenCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red;
    }
}
