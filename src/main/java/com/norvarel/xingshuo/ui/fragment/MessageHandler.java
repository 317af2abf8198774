package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.Socketinfo;
import com.norvarel.xingshuo.view.utils.ChatSocketClient;

/**
 * Runs on the fragment's handler messages. Code 12 only hides the hint; every other code except
 * 9 rebuilds the chat socket.
 */
class MessageHandler extends Handler {
    final HomeFragment fragment;
    MessageHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 9: a pushed message arrived; show the hint, hide it again after 4 seconds and count it by type
        if (msg.what == 9) {
            fragment.timeLogo.setBackgroundResource(R.drawable.message_y);
            fragment.messageText.setVisibility(View.VISIBLE);
            // Queues code 12 on the fragment's handler, which takes the hint down 4000 ms later.
            fragment.handler.sendEmptyMessageDelayed(12,4000);
            Bundle data = msg.getData();
            // Message 9 must carry a ChatBean under the key "ct".
            ChatBean chatBean = (ChatBean) data.getSerializable("ct");

            // Types "1" to "4" each add one to their own stored counter; any other type changes no
            // counter.
            if ("1".equals(chatBean.getMsgType()))
                SaveInfo.setsyscount(fragment.getContext(), SaveInfo.getsyscount(fragment.getContext()) + 1);
            if ("2".equals(chatBean.getMsgType()))
                SaveInfo.setpromotecount(fragment.getContext(), SaveInfo.getpromotecount(fragment.getContext()) + 1);
            if ("3".equals(chatBean.getMsgType()))
                SaveInfo.setsubscribecount(fragment.getContext(), SaveInfo.getsubscribecount(fragment.getContext()) + 1);
            if ("4".equals(chatBean.getMsgType()))
                SaveInfo.setbuycount(fragment.getContext(), SaveInfo.getbuycount(fragment.getContext()) + 1);
        }
        // 12 hides the hint; 9 is handled above; every other message reconnects the chat socket
        else if (msg.what != 12) {
            // Code 9 does not reach this branch. The old client is disconnected before the field is
            // replaced, so it is not left connected.
            if (fragment.socketClient != null) fragment.socketClient.disconnect();
            fragment.socketClient = new ChatSocketClient(fragment.getContext());
            fragment.socketClient.setListener(fragment);
            fragment.socketClient.setListenOnly(true);
            fragment.socketClient.connect("http://chat.example:19965");
            Socketinfo user = new Socketinfo();
            user.setHead(SaveInfo.getHead(fragment.getContext()));
            user.setNickname(SaveInfo.getNickname(fragment.getContext()));
            user.setUid(SaveInfo.getUid(fragment.getContext()));
            // The room is joined on the new client right after connect, using the stored head,
            // nickname and uid.
            fragment.socketClient.joinRoom(user);
        } else {
            fragment.messageText.setVisibility(View.GONE);
        }
    }
}
