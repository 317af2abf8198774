/*
 * Collects a red-envelope amount and count and blocks a second submission while one is pending. It
 * then posts both fields, with the saved user token, through JsonDataConfig.redCreate. The sending
 * flag is set by the send click and cleared either by a failed input check here or by
 * RedEnvelopeListener when the request returns. That listener also stores the returned RedInfo,
 * which callers read through getRedInfo after the dialog closes.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

public class RedEnvelopeDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Returns null until a create request has succeeded, so callers should read it only after the
     * dialog is dismissed.
     */
    public RedInfo getRedInfo() {
        return redInfo;
    }

    RedInfo redInfo;
    EditText countInput,moneyInput;
    ImageView closeButton,sendButton;
    /**
     * True while a create request is pending; it is package-visible so that RedEnvelopeListener
     * can clear it.
     */
    boolean sending;
    public RedEnvelopeDialog(Context context) {
        super(context);
    }

    @Override
    public void bindListeners() {
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        moneyInput = findViewById(R.id.money);
        countInput = findViewById(R.id.count);
        sendButton = findViewById(R.id.redsend);
        closeButton = findViewById(R.id.close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_redenvelope;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.redsend:
                // Further taps are ignored until the current attempt fails an input check or gets
                // its response.
                if(sending){
                    return;
                }
                sending = true;
                sendRedEnvelope();
        }
    }

    public void sendRedEnvelope() {
        // Only emptiness is checked, and the text is sent exactly as typed; each failed check
        // clears sending so the button works again.
        if(TextUtils.isEmpty(moneyInput.getText().toString())){
            AppLog.showToast(context,"请输入红包金额！");
            sending = false;
            return;
        }
        if(TextUtils.isEmpty(countInput.getText().toString())){
            AppLog.showToast(context,"请输入红包个数！");
            sending = false;
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("money",moneyInput.getText().toString());
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("number",countInput.getText().toString());
        // The listener writes back into this dialog, so the inputs must still hold the submitted
        // text when the response arrives.
        JsonDataConfig.redCreate(context, map, new RedEnvelopeListener(this));
    }
}
