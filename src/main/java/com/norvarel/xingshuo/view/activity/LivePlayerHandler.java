/*
 * Dispatches live-room messages for LivePlayerActivity. Each message carries a what code and, for
 * most codes, a serialized bean under the key data; each code updates the activity's lists, viewer
 * count, dialogs or gift views. Gifts are shown in two label slots whose animation listeners feed
 * pending chats back in as code 5. The full-screen gift animation resends pending gifts as code 9
 * through NextMessageCallback. All the state it changes lives on the activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.dialog.AnswerDialog;
import com.norvarel.xingshuo.dialog.RedPacketDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileCopyUtils;

import java.io.File;

class LivePlayerHandler extends Handler {
    final LivePlayerActivity activity;

    LivePlayerHandler(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 0 ends the session: it passes playerInfo to CloseUserActivity as a serializable
            // extra and finishes this screen, so the room does not stay in the back stack.
            case 0:
                Intent intent = new Intent(activity, CloseUserActivity.class);
                Bundle bundles = new Bundle();
                bundles.putSerializable("data", activity.playerInfo);
                intent.putExtras(bundles);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                // Drops the oldest chat only when the list holds more than 40. For example, 41
                // entries become 40 and then 41 again after the add, so this path keeps the list
                // at 41 at most.
                if (activity.chatMessages.size() > 40) {
                    activity.chatMessages.remove(0);
                }
                Bundle dataWhat1 = msg.getData();
                ChatBean message = (ChatBean) dataWhat1.getSerializable("data");
                // A mute notice of type 1 shows a toast only to the user whose stored uid matches,
                // and the notice is never added to the chat list.
                if ("ShutUpUser".equals(message.getMethod()) && "1".equals(message.getType())) {
                    if ((SaveInfo.getUid(activity)).equals(message.getUid())) {
                        AppLog.showToast(activity, "您已被禁言！");
                    }
                } else {
                    // Type 3 is a viewer joining: the count goes up by one and the label shows it,
                    // for example 12 becomes 13 followed by the watching text.
                    if ("3".equals(message.getType())) {
                        activity.viewerCount += 1;
                        activity.roomPeopleView.setText(activity.viewerCount + "人在观看");
                        RankInfo rankInfo = new RankInfo();
                        AppLog.logError("rank", message.getId());
                        rankInfo.setAvatar(message.getAvatar());
                        rankInfo.setId(message.getId());
                        rankInfo.setUser_nicename(message.getUser_nicename());
                        // Adds to the rank list only while it holds fewer than ten entries. Later
                        // joiners still count as viewers and still appear in chat.
                        if (activity.rankInfos.size() < 10) {
                            activity.rankInfos.add(rankInfo);
                        }
                        activity.rankAdapter.notifyDataSetChanged();
                    }
                    activity.chatMessages.add(message);
                    activity.chatAdapter.notifyDataSetChanged();
                }
                break;
            // Code 3 is a viewer leaving: the count goes down by one, and rank entries whose id
            // equals the message uid are removed.
            case 3:
                activity.viewerCount -= 1;
                activity.roomPeopleView.setText(activity.viewerCount + "人在观看");
                Bundle data = msg.getData();
                ChatBean messageTwo = (ChatBean) data.getSerializable("data");
                AppLog.logError("rank", messageTwo.getUid());
                for (int i = 0; i < activity.rankInfos.size(); i++) {
                    if (messageTwo.getUid().equals(activity.rankInfos.get(i).getId())) {
                        activity.rankInfos.remove(i);
                    }
                }
                activity.rankAdapter.notifyDataSetChanged();
                break;
            // Code 5 carries gifts and red packets. Action 80 goes to the single RedPacketDialog;
            // every other action goes to the two gift label slots.
            case 5:
                Bundle dataWhat5 = msg.getData();
                ChatBean messageWhat5 = (ChatBean) dataWhat5.getSerializable("data");
                if ("80".equals(messageWhat5.getAction())) {
                    // The dialog is created on first use and reused. GiftQueueDismissListener sets
                    // this field to null after a dismissal, so a new dialog is built next time.
                    if (activity.playerPresenter == null)
                        activity.playerPresenter = new RedPacketDialog(activity);
                    // While a red packet is on screen, later ones wait in messageBeans and are
                    // replayed one per dismissal.
                    if (activity.playerPresenter.isShowing()) {
                        activity.messageBeans.add(messageWhat5);
                    } else {
                        activity.playerPresenter.setRed(messageWhat5);
                        activity.playerPresenter.setOnDismissListener(new GiftQueueDismissListener(this));
                        activity.playerPresenter.show();
                    }
                } else {
                    // Uses the first slot that is INVISIBLE. If both slots are busy, the gift is
                    // not animated here, but it still reaches the chat list below.
                    if (activity.giftLabel.getVisibility() == View.INVISIBLE) {
                        Glide.with(activity)
                                .load(messageWhat5.getAvatar())
                                .into(activity.giftHead);
                        activity.giftSenderName.setText(messageWhat5.getNicename());
                        activity.giftContent.setText("打赏了" + messageWhat5.getGift_name());
                        activity.giftLabel.setVisibility(View.VISIBLE);
                        // anim_inx plays first. When it ends, GiftAnimChainListener starts the
                        // alpha animation; when that ends, GiftAnimEndListener hides the label and
                        // replays a pending chat.
                        Animation gift_in = AnimationUtils.loadAnimation(activity, R.anim.anim_inx);
                        Animation gift_out = AnimationUtils.loadAnimation(activity, R.anim.alpha);
                        gift_out.setAnimationListener(new GiftAnimEndListener(this));
                        gift_in.setAnimationListener(new GiftAnimChainListener(this, gift_out));
                        activity.giftLabel.startAnimation(gift_in);
                    } else if (activity.secondGiftLabel.getVisibility() == View.INVISIBLE) {
                        Glide.with(activity)
                                .load(messageWhat5.getAvatar())
                                .into(activity.secondGiftHead);
                        activity.secondGiftSenderName.setText(messageWhat5.getNicename());
                        activity.secondGiftContent.setText("打赏了" + messageWhat5.getGift_name());
                        activity.secondGiftLabel.setVisibility(View.VISIBLE);
                        Animation second_gift_in = AnimationUtils.loadAnimation(activity, R.anim.anim_inx);
                        Animation second_gift_out = AnimationUtils.loadAnimation(activity, R.anim.alpha);
                        second_gift_out.setAnimationListener(new SecondGiftAnimEndListener(this));
                        second_gift_in.setAnimationListener(new SecondGiftAnimChainListener(this, second_gift_out));
                        activity.secondGiftLabel.startAnimation(second_gift_in);
                    }
                    // Each non-red-packet code 5 message is added to chat whether or not a slot
                    // was free; this path skips the 40-entry trim.
                    activity.chatMessages.add(messageWhat5);
                    activity.chatAdapter.notifyDataSetChanged();
                }

                break;
            // Code 8 adds one floating like to the like view.
            case 8:
                activity.flowLikeView.addFlowLike();
                break;
            case 9:
                Bundle dataWhat9 = msg.getData();
                ChatBean messageWhat9 = (ChatBean) dataWhat9.getSerializable("data");
                // The full-screen gift plays only when gifView is GONE; otherwise this handler
                // does nothing with the message.
                if (activity.gifView.getVisibility() == View.GONE) {
                    // Assets come from a folder named by zip_name under external storage: frames
                    // from its icon subfolder and sound from muic/play.mp3. For example, a
                    // zip_name of rose gives the root path followed by /rose/icon.
                    String gift_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + messageWhat9.getZip_name() + "/icon";
                    File file = new File(gift_path);
                    activity.gifView.setVisibility(View.VISIBLE);
                    FileCopyUtils.playGiftAnimation(activity, file, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + messageWhat9.getZip_name() + "/muic/play.mp3", activity.gifView);
                    // NextMessageCallback is registered right after playback starts; when
                    // FileCopyUtils signals the end, it replays the next pendingGifts entry as
                    // code 9.
                    FileCopyUtils.setOnFinishCallback(new NextMessageCallback(this));
                }
                break;
            // Code 10 hands the WheatBean to the live presenter unchanged.
            case 10:
                Bundle dataWhat10 = msg.getData();
                WheatBean wheatBean = (WheatBean) dataWhat10.getSerializable("data");
                activity.livePresenter.onWheatMessage(wheatBean);
                break;
            // Code 22 shows a question. Any open AnswerDialog is dismissed and cleared first, so
            // only one is on screen; a new one then gets the question and the stream from
            // playerInfo.
            case 22:
                Bundle dataWhat22 = msg.getData();
                QuestionBean questionBean = (QuestionBean) dataWhat22.getSerializable("data");
                if (activity.roomPresenter != null) {
                    activity.roomPresenter.dismiss();
                    activity.roomPresenter = null;
                }
                activity.roomPresenter = new AnswerDialog(activity);
                activity.roomPresenter.setQuestion(questionBean);
                activity.roomPresenter.setStream(activity.playerInfo.getStream());
                activity.roomPresenter.setOnDismissListener(new EmptyDismissListener(this));
                activity.roomPresenter.show();
                break;
            default:
                break;
        }
        // Runs after every message, handled or not, with the last chat list position.
        activity.chatList.scrollToPosition(activity.chatMessages.size() - 1);
    }
}
