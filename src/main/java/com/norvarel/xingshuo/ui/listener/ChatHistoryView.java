/*
 * Single-method view contract that receives a list of ChatInfo entries as history.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ChatInfo;

import java.util.List;

public interface ChatHistoryView
{
    void showChatHistory(List<ChatInfo> chats);
}
