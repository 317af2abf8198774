/*
 * Gift picker that loads the gift list into a horizontal two-row grid and tracks the chosen item
 * through GiftSelectListener. initViews creates gifts and giftAdapter and wires the clicks.
 * initListeners then shows a LoadingDialog and requests the list, and GiftDataListener fills
 * gifts. Pressing send with a selection sets sent and closes the dialog. Callers read isSent and
 * getSelectedGift after dismissal.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.v.adapter.GiftAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物对话框
 */
public class GiftDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView recyclerView;
    LinearLayout dotLayout;
    PercentTextView moneyView;
    PercentTextView payView;
    PercentTextView sendView;
    ImageView rightArrow;
    ConstraintLayout bgLayout;
    private LayoutInflater inflater;
    List<Classbean> gifts;
    /**
     * selectedIndex is the chosen gift. previousIndex is the gift whose highlight must be cleared
     * on the next pick. -1 means none.
     */
    int selectedIndex = -1, previousIndex = -1;
    GiftAdapter giftAdapter;

    private boolean sent;
    private int pendingPosition;



    public GiftDialog(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public boolean isSent() {
        return sent;
    }

    public void refreshMoney(){
        // Lets callers update the displayed balance from SaveInfo without rebuilding the dialog.
        moneyView.setText(SaveInfo.getMoney(context));
    }
    public Classbean getSelectedGift() {
        // Returns null when nothing is selected. Otherwise it indexes into gifts, which only works
        // while gifts still holds that position.
        if (selectedIndex != -1) {
            return gifts.get(selectedIndex);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.cvp);
        dotLayout = findViewById(R.id.dotll);
        rightArrow = findViewById(R.id.right_blue);
        bgLayout = findViewById(R.id.bg);
        moneyView = findViewById(R.id.money);
        payView = findViewById(R.id.pay);
        sendView = findViewById(R.id.send);
        gifts = new ArrayList<>();

        sendView.setOnClickListener(this);
        payView.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        //列表
        moneyView.setText(SaveInfo.getMoney(context));
        // Two spans with horizontal orientation give two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        giftAdapter = new GiftAdapter(gifts, context);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setItemClickListener(new GiftSelectListener(this));
    }
    @Override
    public void initListeners() {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        JsonDataConfig.giftlist(params, new GiftDataListener(this, loadingDialog));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay://充值
                Intent intent = new Intent(context, MymoneyActivity.class);
                context.startActivity(intent);
                break;
            case R.id.send:
               // Sending with no selection shows a toast, keeps the dialog open and leaves sent
               // false.
               if(selectedIndex==-1){
                   AppLog.showToast(context,"请选择礼物！");
               }else{
                   // sent is set before dismiss, so it is already true when the dismissal happens.
                   sent=true;
                   dismiss();
               }
                break;
            // Tapping the background closes the dialog without setting sent.
            case R.id.bg:
                dismiss();
                break;
        }
    }
}
