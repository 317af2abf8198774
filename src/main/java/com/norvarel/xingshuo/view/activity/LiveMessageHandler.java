/*
 * Dispatches live-room events by msg.what, each carrying its payload as a Serializable under
 * "data": chat (1), close (0), viewer leave (3), gift (5), wheat action (10), zip gift animation
 * (9), question (22) and like (8). It changes StartLiveActivity's shared lists and views directly.
 * The listener classes keep the gift flow going: the two gift banners, the red-envelope dialog and
 * the zip animation each repost queued items as new what-5 or what-9 messages when they finish.
 * Every message, handled or not, ends by scrolling the chat list to its last row.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.bean.RankInfo;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.dialog.AnswerDialog;
import com.norvarel.xingshuo.dialog.RedPacketDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileCopyUtils;

import java.io.File;

class LiveMessageHandler extends Handler {
    final StartLiveActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates it.
     */
    LiveMessageHandler(StartLiveActivity startlivefragment) {
        super();
        this.activity = startlivefragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        final int msgWhat = msg.what;
        switch (msgWhat) {
            default:
                break;

            case 1:
                // a chat message; type "3" means a viewer entered the room
                ChatBean bean = (ChatBean)msg.getData().getSerializable("data");
                if ("3".equals(bean.getType()))
                {
                    // onlineCount is kept locally, with +1 for each type "3" chat and -1 for each
                    // what-3 message, and the label is rebuilt from it each time.
                    activity.onlineCount = 1 + activity.onlineCount;
                    activity.onlineText.setText((new StringBuilder()).append(activity.onlineCount).append("\u4EBA\u5728\u89C2\u770B").toString());

                    RankInfo info = new RankInfo();
                    AppLog.logError("rank", bean.getId());
                    info.setAvatar(bean.getAvatar());
                    info.setId(bean.getId());
                    info.setUser_nicename(bean.getUser_nicename());

                    // rankInfos holds at most ten entries; an eleventh arrival is not listed,
                    // though the adapter still refreshes.
                    if (activity.rankInfos.size() < 10)
                    {
                        activity.rankInfos.add(info);
                    }

                    activity.rankAdapter.notifyDataSetChanged();
                }

                // Every chat, entry notices included, is appended to chatMessages, so the scroll
                // at the end of handleMessage lands on it.
                activity.chatMessages.add(bean);
                activity.chatAdapter.notifyDataSetChanged();
                break;

            case 0:
                // Opens CloseLiveActvity with the room stream under both the "stream" and "id"
                // extras, then finishes this activity.
                Intent intent = new Intent(activity, CloseLiveActvity.class);
                intent.putExtra("stream", activity.liveRoomInfo.getStream());
                intent.putExtra("id", activity.liveRoomInfo.getStream());
                activity.startActivity(intent);

                activity.finish();
                break;

            case 3:
                // a viewer left the room
                activity.onlineCount = -1 + activity.onlineCount;
                activity.onlineText.setText((new StringBuilder()).append(activity.onlineCount).append("\u4EBA\u5728\u89C2\u770B").toString());
                ChatBean chatBean = (ChatBean)msg.getData().getSerializable("data");
                AppLog.logError("rank", chatBean.getId());
                // Drops rank entries whose id matches the leaving user's id.
                for (int index = 0; index < activity.rankInfos.size(); ++index)
                {
                    if (chatBean.getId().equals(activity.rankInfos.get(index).getId()))
                    {
                        activity.rankInfos.remove(index);
                    }
                }

                activity.rankAdapter.notifyDataSetChanged();
                // The wheat cleanup is keyed by uid, not by the id used for the rank list.
                activity.removeWheatByUid(chatBean.getUid());
                activity.livePresenter.stopWheatUser(chatBean.getUid());
                break;

            case 5:
                // a gift; action "80" is a red envelope
                AppLog.logError("ssssss", "view ainldlaf");
                ChatBean chatBean2 = (ChatBean)msg.getData().getSerializable("data");
                if ("80".equals(chatBean2.getAction()))
                {
                    // The red-envelope dialog is created on first use and reused until
                    // GiftDialogDismissListener sets wheatHelper back to null.
                    if (activity.wheatHelper == null)
                    {
                        activity.wheatHelper = new RedPacketDialog(activity);
                    }
                    // While one red envelope is on screen, later ones wait in barrageList, and
                    // GiftDialogDismissListener shows them in order.
                    if (activity.wheatHelper.isShowing())
                    {
                        activity.barrageList.add(chatBean2);
                    }
                    else
                    {
                        activity.wheatHelper.setRed(chatBean2);
                        GiftDialogDismissListener dismissListener = new GiftDialogDismissListener(this);
                        activity.wheatHelper.setOnDismissListener(dismissListener);
                        activity.wheatHelper.show();
                    }
                }
                else
                {
                    // The first INVISIBLE banner takes the gift. If both banners are visible, this
                    // message animates nothing and the gift only reaches the chat list.
                    if (activity.firstGiftView.getVisibility() == View.INVISIBLE)
                    {
                        Glide.with(activity).load(chatBean2.getAvatar()).into(activity.firstGiftHead);
                        activity.firstGiftName.setText(chatBean2.getNicename());
                        activity.firstGiftContent.setText((new StringBuilder()).append("\u6253\u8D4F\u4E86").append(chatBean2.getGift_name()).toString());
                        activity.firstGiftView.setVisibility(View.VISIBLE);

                        // The entry animation's listener starts alphaAnim when it ends, and
                        // alphaAnim's listener hides the banner and pops pendingChats, so both
                        // listeners are set before startAnimation.
                        Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_inx);
                        Animation alphaAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha);
                        GiftEnterAnimEndListener enterListener = new GiftEnterAnimEndListener(this);
                        alphaAnim.setAnimationListener(enterListener);
                        StartLiveGiftAnimChainListener chainListener = new StartLiveGiftAnimChainListener(this, alphaAnim);
                        inAnim.setAnimationListener(chainListener);
                        activity.firstGiftView.startAnimation(inAnim);
                    }
                    else if (activity.secondGiftView.getVisibility() == View.INVISIBLE)
                    {
                        Glide.with(activity).load(chatBean2.getAvatar()).into(activity.secondGiftHead);
                        activity.secondGiftName.setText(chatBean2.getNicename());
                        activity.secondGiftContent.setText((new StringBuilder()).append("\u6253\u8D4F\u4E86").append(chatBean2.getGift_name()).toString());
                        activity.secondGiftView.setVisibility(View.VISIBLE);

                        // Same chain as the first banner, but with the GiftExitAnim listener
                        // classes bound to secondGiftView.
                        Animation inAnim2 = AnimationUtils.loadAnimation(activity, R.anim.anim_inx);
                        Animation alphaAnim2 = AnimationUtils.loadAnimation(activity, R.anim.alpha);
                        GiftExitAnimEndListener exitListener = new GiftExitAnimEndListener(this);
                        alphaAnim2.setAnimationListener(exitListener);
                        GiftExitAnimChainListener exitChainListener = new GiftExitAnimChainListener(this, alphaAnim2);
                        inAnim2.setAnimationListener(exitChainListener);
                        activity.secondGiftView.startAnimation(inAnim2);
                    }

                    // Ordinary gifts appear in the chat list whether or not a banner was free; red
                    // envelopes never do.
                    activity.chatMessages.add(chatBean2);
                    activity.chatAdapter.notifyDataSetChanged();
                }

                break;

            case 10:
                // wheat (co-host) actions
                WheatBean wheatBean = (WheatBean)msg.getData().getSerializable("data");

                // parseInt throws NumberFormatException on a non-numeric action, and a number not
                // listed falls to default.
                int action = Integer.parseInt(wheatBean.getAction());
                switch (action)
                {
                    default:
                        break;
                    case 1:
                        // Action 1 calls removeWheatByUid for the sender first. Then, only if
                        // canAddWheat accepts the uid, it shows the vchat controls, pulses them
                        // and appends the bean before handing wheatBeans to livePresenter.
                        activity.removeWheatByUid(wheatBean.getUid());
                        if (activity.livePresenter.canAddWheat(wheatBean.getUid()))
                        {
                            activity.vchatBackground.setVisibility(View.VISIBLE);
                            activity.msgButton.setVisibility(View.VISIBLE);

                            AnimationSet scaleAnim = (AnimationSet) AnimationUtils.loadAnimation(activity, R.anim.scale);
                            // A repeat count of 3 with REVERSE gives four 400 ms passes in
                            // alternating direction, about 1.6 s in all.
                            scaleAnim.setRepeatMode(Animation.REVERSE);
                            scaleAnim.setRepeatCount(3);
                            scaleAnim.setDuration(400L);
                            activity.vchatBackground.startAnimation(scaleAnim);

                            activity.wheatBeans.add(wheatBean);
                            activity.livePresenter.setWheatList(activity.wheatBeans);
                        }
                        break;

                    case 3:
                        // Actions 3 and 6 act on touid, while actions 1, 4 and 5 act on uid.
                        activity.removeWheatByUid(wheatBean.getTouid());
                        activity.livePresenter.setWheatList(activity.wheatBeans);
                        activity.livePresenter.closeWheat(wheatBean.getTouid());
                        break;

                    case 4:
                        activity.removeWheatByUid(wheatBean.getUid());
                        AppLog.logError("**********", wheatBean.getPlayurl());
                        // Action 4 plays the stream at playurl in wheatVideoView1, the only wheat
                        // view used here.
                        activity.livePresenter.playWheat(wheatBean.getUid(), wheatBean.getPlayurl(), activity.wheatVideoView1, wheatBean.getPush());
                        break;

                    case 5:
                        activity.removeWheatByUid(wheatBean.getUid());
                        activity.kickWheatUser(wheatBean.getUid());
                        activity.livePresenter.setWheatList(activity.wheatBeans);
                        break;

                    case 6:
                        activity.removeWheatByUid(wheatBean.getTouid());
                        activity.kickWheatUser(wheatBean.getTouid());
                        activity.livePresenter.setWheatList(activity.wheatBeans);
                        break;
                }
                break;

            case 9:
                // plays a downloaded gift animation with its music
                AppLog.logError("zip", "ssssssss");
                ChatBean zipChats = (ChatBean) msg.getData().getSerializable("data");
                // A zip animation starts only when gifView is GONE; otherwise this message is
                // dropped here.
                if (activity.gifView.getVisibility() == View.GONE)
                {
                    // Frames come from <external storage>/<zip_name>/icon and sound from
                    // <zip_name>/muic/play.mp3, the same icon path ZipProgressHandler checks
                    // before downloading.
                    String path = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(zipChats.getZip_name()).append("/icon").toString();
                    File file = new File(path);
                    activity.gifView.setVisibility(View.VISIBLE);
                    String muicPath = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(zipChats.getZip_name()).append("/muic/play.mp3").toString();

                    FileCopyUtils.playAnimation(activity, file, muicPath, activity.gifView);
                    // ZipPlayCallback is registered here, and its onConfirm reposts the next
                    // pendingZipChats entry as what 9.
                    FileCopyUtils.setPlayCallback(new ZipPlayCallback(this));
                }
                break;

            case 22:
                QuestionBean questionBean = (QuestionBean)msg.getData().getSerializable("data");
                // Each question gets a new AnswerDialog, locked and tied to the room stream; its
                // dismiss listener does nothing.
                AnswerDialog answerDialog = new AnswerDialog(activity);
                answerDialog.setQuestion(questionBean);
                answerDialog.setStream(activity.liveRoomInfo.getStream());
                answerDialog.setLocked(true);

                NoOpDismissListener noOpListener = new NoOpDismissListener(this);
                answerDialog.setOnDismissListener(noOpListener);
                answerDialog.show();
                break;

            case 8:
                // A like only calls flowLikeView.addFlowLike, with no list changes.
                activity.flowLikeView.addFlowLike();
                break;
        }
        // Runs after every case, unknown what values included; with an empty chatMessages the
        // position passed is -1.
        activity.chatList.scrollToPosition(activity.chatMessages.size() - 1);
        return;
    }
}
