/*
 * View contract for a live chat screen. Besides the per-item ChatBean calls, it takes WheatBean
 * and QuestionBean updates, a boolean that turns chat on or off, and JsonPayload parsing and
 * handling. It also receives a cleared signal and an error made of an integer code and a message.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.view.utils.JsonPayload;

import org.json.JSONException;

/**
 * Chat items are handled one at a time: appends, likes and gifts each take a single ChatBean.
 */
public interface ChatView
{
    void updateWheat(WheatBean wheatBean);
    void appendChat(ChatBean chatBean);
    void appendChatAndScroll(ChatBean chatBean,boolean isScroll);
    void showLike(ChatBean chatBean);
    void showQuestion(QuestionBean questionBean);
    void showGift(ChatBean chatBean);
    void setChatEnabled(boolean isChat);
    /**
     * Declared to throw the checked org.json JSONException, so every caller must catch or rethrow
     * it; the two other JsonPayload methods declare no checked exception.
     */
    void parseJsonPayload(JsonPayload jsonPayload) throws JSONException;
    void handleJsonChat(JsonPayload jsonPayload,ChatBean chatBean);
    void handleJsonPayload(JsonPayload jsonPayload);
    void onChatCleared();
    void showErrorMessage(int resCode,String resMessage);
}
