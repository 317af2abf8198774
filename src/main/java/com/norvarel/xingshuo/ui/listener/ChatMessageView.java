/*
 * Single-method view contract that receives a list of ChatInfo entries as messages.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ChatInfo;

import java.util.List;

public interface ChatMessageView
{
    void showChatMessages(List<ChatInfo> chatInfos);
}
