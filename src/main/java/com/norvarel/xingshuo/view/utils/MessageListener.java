/*
 * Decodes each "broadcastingListen" event into ChatView calls. In listen-only mode only the first
 * array element is parsed, and only a SystemNot message is appended. Otherwise elements are
 * handled in order: the literal "stopplay" reports code 1 and ends the event. Any other string is
 * parsed by JsonPayload and dispatched on msgtype, then action, into ChatBean, QuestionBean or
 * WheatBean objects for the matching view callback. One try block wraps the whole event, so the
 * first exception stops all later elements.
 */
package com.norvarel.xingshuo.view.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.WheatBean;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListener implements io.socket.emitter.Emitter.Listener {
    final ChatSocketClient owner;

    MessageListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        AppLog.logError("socket", "街消息");
        try {
            AppLog.logError("socket", args[0] + "");
            // If args[0] is not a JSONArray the cast throws, the outer catch prints it, and the
            // event is dropped.
            JSONArray arg = ((JSONArray) args[0]);
            AppLog.logError("socket", arg.length() + "" + this.owner.listenOnly);
            if (this.owner.listenOnly) {
                AppLog.logError("socket", arg.getString(0));
                // Only index 0 is read in this mode; msgid is stored as the uid, and any other
                // _method_ is ignored.
                JSONObject job = new JSONObject(arg.getString(0));
                if ("SystemNot".equals(job.optString("_method_"))) {
                    ChatBean sysMsg = new ChatBean();
                    sysMsg.setAction(job.optString("action"));
                    sysMsg.setUid(job.optString("msgid"));
                    sysMsg.setContent(job.optString("ct"));
                    sysMsg.setMsgType(job.optString("msgtype"));
                    this.owner.listener.appendChat(sysMsg);
                }
            } else {
                for (int i = 0; i < arg.length(); i++) {
                    String str = arg.getString(i);
                    if (str.equals("stopplay")) {
                        this.owner.listener.showErrorMessage(1, "");
                        // return, not break: elements after "stopplay" in the same event are never
                        // processed.
                        return;
                    } else {
                        JsonPayload payload = JsonPayload.parse(arg.getString(i));
                        // action has no default: a missing or non-numeric value throws
                        // NumberFormatException, which the outer catch swallows along with every
                        // later element of the event. A missing msgtype counts as 0. For example,
                        // action "80" with msgtype "1" routes to the red-envelope branch.
                        int action = Integer.parseInt(payload.getAction());
                        int msgtype = payload.getMsgType() != null ? Integer.parseInt(payload.getMsgType()) : 0;

                        // The outer switch is on msgtype and the inner choice is on action; a pair
                        // with no branch, such as msgtype 3, or msgtype 0 with action 5, produces
                        // no callback.
                        switch (msgtype) {
                            case 0: {
                                switch (action) {
                                    case 0: {
                                        // The content is itself JSON for Gson; the entry title is
                                        // built from user_nicename inside that content, not from
                                        // uname, and type "3" marks the line as an entry.
                                        ChatBean chat = this.owner.gson.fromJson(payload.getContent(), ChatBean.class);
                                        chat.setUid(payload.getUid());
                                        chat.setAction(payload.getAction());
                                        chat.setMsgType(payload.getMsgType());
                                        chat.setNicename(payload.getUname());
                                        chat.setTitle(chat.getUser_nicename() + "进入直播间");
                                        AppLog.logError("aaaaagit", chat.getTitle());
                                        chat.setType("3");
                                        this.owner.listener.appendChatAndScroll(chat,true);
                                    }
                                    break;
                                    case 1: {
                                        // Same parse as action 0, but no title or type is set, and
                                        // false is passed instead of true.
                                        ChatBean chat = this.owner.gson.fromJson(payload.getContent(), ChatBean.class);
                                        chat.setUid(payload.getUid());
                                        chat.setAction(payload.getAction());
                                        chat.setMsgType(payload.getMsgType());
                                        this.owner.listener.appendChatAndScroll(chat,false);
                                    }
                                    break;
                                    case 2: {
                                        // A like carries no content: type "4", nicename from
                                        // uname, and a title from the nickname field.
                                        ChatBean like = new ChatBean();
                                        like.setType("4");
                                        like.setNicename(payload.getUname());
                                        like.setTitle(payload.getNickname() + "给主播点了大大的赞");
                                        AppLog.logError("aaaaadian", like.getTitle());
                                        this.owner.listener.showLike(like);
                                    }
                                    break;
                                }
                            }
                            break;
                            case 1:
                                if (action == 0) {
                                    AppLog.logError("aaaaagit1","aaaaaa" +  payload.getContent());
                                    // Gifts and red envelopes both go to showGift.
                                    ChatBean gift = JSON.parseObject(payload.getGiftInfo(), ChatBean.class);
                                    AppLog.logError("aaaaagit1","aaaaaa" +  gift.getGift_name());
                                    gift.setUid(payload.getUid());
                                    gift.setAction(payload.getAction());
                                    gift.setMsgType(payload.getMsgType());
                                    gift.setNicename(payload.getUname());
                                    gift.setAvatar(payload.getAvatar());
                                    // The title joins nicename, set from uname just above, with
                                    // gift_name from the parsed gift info; type "2" marks a gift.
                                    gift.setTitle(gift.getNicename() + "送给主播" + gift.getGift_name());
                                    gift.setType("2");
                                    AppLog.logError("aaaaagit", gift.getTitle());
                                    this.owner.listener.showGift(gift);
                                } else if (action == 18) {
                                    // The notice goes out with code 0, while stopplay and
                                    // close-live use code 1 with empty text.
                                    this.owner.listener.showErrorMessage(0, payload.getNotice());
                                } else if (action == 80) {
                                    // Unlike the gift branch this parses content, not getGiftInfo,
                                    // and sets no title or type before showGift.
                                    ChatBean red = JSON.parseObject(payload.getContent(), ChatBean.class);
                                    red.setUid(payload.getUid());
                                    red.setAction(payload.getAction());
                                    red.setMsgType(payload.getMsgType());
                                    red.setNicename(payload.getUname());
                                    red.setAvatar(payload.getAvatar());
                                    this.owner.listener.showGift(red);
                                } else if (action == 90) {
                                    // Bypasses payload and re-parses the raw element, taking
                                    // msg[0] whole, so every key sendQuestionAnswer puts there
                                    // reaches the QuestionBean parse.
                                    QuestionBean question = JSON.parseObject(JSON.parseObject(arg.getString(i)).getJSONArray("msg").getJSONObject(0).toString(), QuestionBean.class);
                                    this.owner.listener.showQuestion(question);
                                }
                                break;

                            case 2:
                                if (action == 0) {
                                    AppLog.logError("aaahea", payload.getHeart() + "    " + payload.getUid() + " " + payload.getUname() + payload.getAvatar() + payload.getContent());
                                    // Plain chat is rebuilt field by field from the payload rather
                                    // than parsed from content.
                                    ChatBean chat = new ChatBean();
                                    chat.setUid(payload.getUid());
                                    chat.setAction(payload.getAction());
                                    chat.setMsgType(payload.getMsgType());
                                    chat.setNicename(payload.getUname());
                                    chat.setAvatar(payload.getAvatar());
                                    chat.setContent(payload.getContent());
                                    // A code of "409002" marks the chat as ShutUpUser; a missing
                                    // code leaves it as ordinary chat.
                                    if ("409002".equals(payload.getCode())) {
                                        chat.setMethod("ShutUpUser");
                                    }
                                    AppLog.logError("aaaheart", payload.getHeart());
                                    // Only the exact string "1" turns the message into a type "4"
                                    // line titled with name plus content; anything else, null
                                    // included, stays type "1".
                                    if ("1".equals(payload.getHeart())) {
                                        chat.setType("4");
                                        chat.setTitle(chat.getNicename() + chat.getContent());
                                    } else
                                        chat.setType("1");
                                    this.owner.listener.appendChat(chat);
                                }
                                break;
                            case 4:
                                //禁言  系统消息
                                if (action == 10) {
                                    //主播下播
                                    this.owner.listener.showErrorMessage(1, "");
                                }
                                // The action checks are separate ifs, but at most one can match
                                // since action is one value. For ShutUpUser, touid and toname are
                                // also copied; other methods give a type "5" line with only title
                                // and method.
                                if (action == 1) {
                                    ChatBean chatBean = new ChatBean();
                                    chatBean.setTitle(payload.getContent());
                                    chatBean.setMethod(payload.getMethod());
                                    if ("ShutUpUser".equals(payload.getMethod())) {
                                        chatBean.setTouid(payload.getTouid());
                                        chatBean.setToname(payload.getToname());
                                    }
                                    chatBean.setType("5");
                                    this.owner.listener.appendChat(chatBean);
                                }
                                // Action 13, sent by sendAdminChange, also becomes a type "5"
                                // line, here with both sender and target ids and names.
                                if (action == 13) {
                                    ChatBean chatBean = new ChatBean();
                                    chatBean.setType("5");
                                    chatBean.setTouid(payload.getTouid());
                                    chatBean.setToname(payload.getToname());
                                    chatBean.setUid(payload.getUid());
                                    chatBean.setUname(payload.getUname());
                                    chatBean.setTitle(payload.getContent());
                                    this.owner.listener.appendChat(chatBean);
                                }
                                break;
                            case 10:
                                // Every ConnectVideo action from ChatSocketClient (1 to 6) lands
                                // here without being split; the WheatBean keeps the action value,
                                // so telling them apart is left to updateWheat.
                                WheatBean wheatBean = new WheatBean();
                                wheatBean.setAction(payload.getAction());
                                wheatBean.setTouid(payload.getTouid());
                                wheatBean.setUhead(payload.getUhead());
                                wheatBean.setUid(payload.getUid());
                                wheatBean.setUname(payload.getUname());
                                wheatBean.setPlayurl(payload.getPlayurl());
                                wheatBean.setPlayitems(payload.getPlayitems());
                                // state is copied only when non-empty, so a message without it
                                // leaves the WheatBean's state as the bean initialises it.
                                if (!TextUtils.isEmpty(payload.getState())) {
                                    wheatBean.setState(payload.getState());
                                }
                                AppLog.logError("push", wheatBean.getPlayurl());
                                this.owner.listener.updateWheat(wheatBean);
                                break;

                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
