/*
 * Shows QQ, WeChat, WeChat Moments and Sina share targets and starts a share through ShareUtil, or
 * through server-fetched text when shareType is 3. Callers fill shareUrl, title, description,
 * thumbUrl and shareType with the setters before show, because onClick reads those fields
 * directly. A package-visible sharing flag blocks re-entry: the click sets it, and install-check
 * failures or the listener callbacks clear it. On the fetched-text path, fetchShareTextAndShare
 * shows a loading dialog and requests the text, and ShareRequestListener then shares it with
 * ShareActionListener as the callback.
 */
package com.norvarel.xingshuo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * A value of 3 selects the fetched-text path in every platform branch; any other value shares
     * the link fields.
     */
    private int shareType;


    PercentTextView wechatName, friendName, qqText, sinaText, cancelText;

    // 微信 朋友圈 qq 微博
    ImageView wechatLogo, friendLogo, qqLogo, sinaLogo;
    //分享的地址
    private String shareUrl;
    //分享的标题
    private String title;
    //分享的描述
    private String description;
    //分享的图片
    private String thumbUrl;
    /**
     * Set at the start of onClick. While it is true every click is ignored, cancel included.
     */
    boolean sharing;
    private String imageUrl;

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String t) {
        title = t;
    }

    public void setDescription(String d) {
        description = d;
    }

    public void setThumbUrl(String u) {
        thumbUrl = u;
    }

    /**
     * Created on the first fetched-text share and reused after that; the request and share
     * callbacks dismiss it.
     */
    LoadingDialog loadingDialog;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initViews() {
        qqLogo = (ImageView) findViewById(R.id.qq);
        sinaLogo = (ImageView) findViewById(R.id.sina);
        wechatLogo = (ImageView) findViewById(R.id.wxlogo);
        friendLogo = (ImageView) findViewById(R.id.friendlogo);
        wechatName = (PercentTextView) findViewById(R.id.wxname);
        friendName = (PercentTextView) findViewById(R.id.friendname);
        qqText = (PercentTextView) findViewById(R.id.QQtv);
        sinaText = (PercentTextView) findViewById(R.id.sinatv);
        cancelText = (PercentTextView) findViewById(R.id.cancel);
        // The logo and the label of each target both call this dialog's onClick, which handles
        // each pair in one case.
        wechatLogo.setOnClickListener(this);
        friendLogo.setOnClickListener(this);
        wechatName.setOnClickListener(this);
        friendName.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        qqLogo.setOnClickListener(this);
        sinaLogo.setOnClickListener(this);
        qqText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
    }

    /**
     * Left empty because initViews already attaches every click listener.
     */
    @Override
    public void bindListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onClick(View v) {
        // Returns before the switch, so a tap while a share is pending does nothing.
        if (sharing) {
            return;
        }
        sharing = true;
        switch (v.getId()) {
            case R.id.QQtv:
            case R.id.qq:
                // Casting the context to Activity requires the dialog to be built with an
                // Activity. If the app is missing, a toast is shown, the flag is cleared and the
                // dialog stays open.
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    AppLog.showToast(context, "您还没有安装QQ请先安装在分享！");
                    sharing = false;
                    return;
                }
                // With shareType 3 the dialog closes at once while the text request continues;
                // ShareRequestListener or ShareActionListener clears the flag later.
                if (shareType == 3) {
                    fetchShareTextAndShare("1", SHARE_MEDIA.QQ);
                    dismiss();
                } else {
                    ShareUtil.share((Activity) context, SHARE_MEDIA.QQ, shareUrl, title, description, thumbUrl, new ShareGeneralListener(this));
                }

                break;
            // Cancel also has to pass the sharing guard, so it has no effect while a share is
            // pending.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.wxname:
            case R.id.wxlogo:
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    AppLog.showToast(context, "您还没有安装微信请先安装在分享！");
                    sharing = false;
                    return;
                }
                // This branch clears sharing right after starting the fetch instead of waiting for
                // the callbacks.
                if (shareType == 3) {
                    fetchShareTextAndShare("1", SHARE_MEDIA.WEIXIN);
                    dismiss();
                    sharing = false;
                    return;
                }
                // ShareDismissListener closes the dialog on success as well as on error or cancel.
                ShareUtil.share((Activity) context, SHARE_MEDIA.WEIXIN, shareUrl, title, description, thumbUrl, new ShareDismissListener(this));
                break;
            case R.id.sinatv:
            case R.id.sina:
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    AppLog.showToast(context, "您还没有安装新浪微博请先安装在分享！");
                    sharing = false;
                    return;
                }
                if (shareType == 3) {
                    fetchShareTextAndShare("1", SHARE_MEDIA.SINA);
                    dismiss();
                } else {
                    // ShareSinaListener leaves the dialog open on success and closes it on error
                    // or cancel.
                    ShareUtil.share((Activity) context, SHARE_MEDIA.SINA, shareUrl, title, description, thumbUrl, new ShareSinaListener(this));
                }
                break;
            case R.id.friendlogo:
            case R.id.friendname:
                // Moments shares check for the WeChat install and then use
                // SHARE_MEDIA.WEIXIN_CIRCLE.
                if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    AppLog.showToast(context, "您还没有安装微信请先安装在分享！");
                    sharing = false;
                    return;
                }
                if (shareType == 3) {
                    fetchShareTextAndShare("1", SHARE_MEDIA.WEIXIN_CIRCLE);
                    dismiss();
                } else {
                    ShareUtil.share((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, description, thumbUrl, new ShareErrorDismissListener(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests share text with the user token, the saved uid as code_id, code_type "live" and
     * expire_time "3600". The result goes to ShareRequestListener together with shareMedia.
     */
    public void fetchShareTextAndShare(String code_type, SHARE_MEDIA shareMedia) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // The loading dialog is shown before the request, so the error and start callbacks always
        // have a dialog to dismiss.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("code_id", SaveInfo.getUid(context));
        map.put("code_type", "live");
        map.put("expire_time", "3600");
        JsonDataConfig.getpassword(map, new ShareRequestListener(this, shareMedia));
    }
}
