/*
 * Shows the signed-in user's profile screen. initViews binds every view field, initData points the
 * tappable rows at onClick and sets the history row from the stored value, and loadUserData fills
 * the texts, images and row visibility from a UserInfo fetched through JsonDataConfig.userData.
 * onClick sends the user to login when LoginChecker asks for it; otherwise it opens a native
 * activity or a WebViewActivity page for the tapped row. Any activity that returns triggers
 * onActivityResult, which reloads the user data. callPhone, dialService and
 * onRequestPermissionsResult together put a direct phone call behind the CALL_PHONE runtime
 * permission.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.BookCaseActivity;
import com.norvarel.xingshuo.view.activity.CollectionActivity;
import com.norvarel.xingshuo.view.activity.FansActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MymoneyActivity;
import com.norvarel.xingshuo.view.activity.QRCodeShareActivity;
import com.norvarel.xingshuo.view.activity.SettingActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.ResourcesUtil;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * initData, loadUserData and the show/hide methods use these fields without null checks. initViews
 * therefore has to run before any of them, or they throw NullPointerException.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * loadUserData fills these texts straight from server strings; only the balance gets a label
     * prefix.
     */
    PercentTextView balanceText, walletNumText, certificationText;
    CircleImageView userHeadImage;
    PercentTextView userNameText, fansText, placeholderText, likeCountText, lotteryCountText, attentionText;
    LinearLayout collectionLayout, lotteryLayout, walletLayout, settingLayout;
    ConstraintLayout enterpriseRoomLayout, settingContainer, myMoneyLayout, courseLayout,
            historyLayout, enterpriseQuestionBankLayout, questionBankLayout,
            qualificationLayout, phoneLayout, myInfoLayout, recommendedLayout, teacherListLayout, myBookLayout, myWorksLayout;
    ImageView identityImage, labelImage, teacherLevelImage, vipLevelImage, vipLabelImage;
    TextView levelNowText, levelNextText;
    ZzHorizontalProgressBar levelProgress;
    ConstraintLayout vipLayout;
    /**
     * Most of these are switched together with the layout of the same prefix in showVipViews,
     * showStudentViews and hideAllViews. qualificationView and historyView are only bound.
     */
    View enterpriseQuestionBankView, enterpriseRoomView, courseView, questionBankView, qualificationView, historyView, teacherListView;


    /**
     * Used when vip is "1" and liveuser is "1". It shows the course, teacher list, enterprise
     * room, enterprise question bank, qualification, teacher level, works and history rows, and
     * hides only the plain question bank row and its view.
     */
    public void showVipViews() {
        courseLayout.setVisibility(View.VISIBLE);
        courseView.setVisibility(View.VISIBLE);
        questionBankView.setVisibility(View.GONE);
        questionBankLayout.setVisibility(View.GONE);
        questionBankView.setVisibility(View.GONE);
        teacherListLayout.setVisibility(View.VISIBLE);
        teacherListView.setVisibility(View.VISIBLE);
        enterpriseRoomLayout.setVisibility(View.VISIBLE);
        enterpriseQuestionBankLayout.setVisibility(View.VISIBLE);
        enterpriseRoomView.setVisibility(View.VISIBLE);
        enterpriseQuestionBankView.setVisibility(View.VISIBLE);
        labelImage.setVisibility(View.VISIBLE);
        qualificationLayout.setVisibility(View.VISIBLE);
        teacherLevelImage.setVisibility(View.VISIBLE);
        myWorksLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used for any vip value other than "1". It hides the enterprise and question bank rows and
     * shows course, teacher list, label, teacher level and works. History and qualification keep
     * whatever visibility they already had, for example from initData.
     */
    public void showStudentViews() {
        enterpriseRoomLayout.setVisibility(View.GONE);
        enterpriseQuestionBankLayout.setVisibility(View.GONE);
        questionBankLayout.setVisibility(View.GONE);
        enterpriseRoomView.setVisibility(View.GONE);
        enterpriseQuestionBankView.setVisibility(View.GONE);
        questionBankView.setVisibility(View.GONE);
        teacherListLayout.setVisibility(View.VISIBLE);
        teacherListView.setVisibility(View.VISIBLE);
        courseLayout.setVisibility(View.VISIBLE);
        courseView.setVisibility(View.VISIBLE);
        labelImage.setVisibility(View.VISIBLE);
        teacherLevelImage.setVisibility(View.VISIBLE);
        myWorksLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used when vip is "1" but liveuser is not "1". It hides every optional row including history,
     * but makes qualificationLayout visible. myWorksLayout is left as it was.
     */
    public void hideAllViews() {
        enterpriseRoomLayout.setVisibility(View.GONE);
        enterpriseQuestionBankLayout.setVisibility(View.GONE);
        questionBankLayout.setVisibility(View.GONE);
        courseLayout.setVisibility(View.GONE);
        enterpriseRoomView.setVisibility(View.GONE);
        enterpriseQuestionBankView.setVisibility(View.GONE);
        questionBankView.setVisibility(View.GONE);
        courseView.setVisibility(View.GONE);
        teacherListLayout.setVisibility(View.GONE);
        teacherListView.setVisibility(View.GONE);
        labelImage.setVisibility(View.GONE);
        teacherLevelImage.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        qualificationLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Fetches the current user and repaints the header, the counters and the row visibility. The
     * cast assumes getContext() is an Activity. On error nothing is changed, so the screen keeps
     * its previous values.
     */
    public void loadUserData() {
        JsonDataConfig.userData((Activity) getContext(), new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The listener hands over a plain Object; anything other than a UserInfo makes
                // this cast throw ClassCastException.
                UserInfo userInfo = (UserInfo) data;
                //个人信息等级
                labelImage.setVisibility(View.GONE);
                // The maximum is the next level's integral threshold and the progress is the
                // current integral. For example, max 500 with integral 320 fills 64% of the bar.
                levelProgress.setMax(userInfo.getIntegralnext());
                levelProgress.setProgress(userInfo.getIntegral());
                // The identity badge depends only on vip being exactly "1"; any other value,
                // including null, shows the student label.
                identityImage.setImageResource("1".equals(userInfo.getVip()) ? R.drawable.teacherlabel : R.drawable.studentlabel);
                levelNowText.setText(userInfo.getLevelnow());
                levelNextText.setText(userInfo.getLevelnext());
                // Builds a drawable name such as "vip3" from the level and resolves it to an id
                // against R.drawable. The id is only used on the paths below that show
                // vipLevelImage.
                String viplevel = "vip" + userInfo.getViplevel();
                int viplevelid = ResourcesUtil.getResourceid(viplevel, R.drawable.class);
                // The level texts set just above are cleared here. They stay empty unless the next
                // branch writes the contribution label and value.
                levelNowText.setText("");
                levelNextText.setText("");
                vipLevelImage.setVisibility(View.GONE);
                // This branch takes vip "1" with any anchor state other than "1": contribution
                // text, teacher level image, VIP entry hidden and the plain nickname. Every other
                // combination goes to the else branch, including vip "1" with anchor state "1".
                if ("1".equals(userInfo.getVip()) && (!"1".equals(userInfo.getAnchorstate()))) {
                    vipLabelImage.setImageResource(R.drawable.teacherlabel);
                    vipLayout.setVisibility(View.GONE);
                    vipLevelImage.setVisibility(View.GONE);
                    levelNowText.setText("贡献值：");
                    levelNextText.setText(userInfo.getVipnfvalue());
                    // checkLenth is false only on this branch and true on the else branch. showVip
                    // is set true later on every path.
                    userNameText.checkLenth = false;
                    userNameText.setText(userInfo.getNickname());
                    teacherLevelImage.setImageResource(R.drawable.teacherlevel);
                } else {
                    vipLabelImage.setImageResource(R.drawable.vip);
                    userNameText.checkLenth = true;
                    // vipsurplusstop is parsed as a millisecond time and compared with the clock;
                    // a value later than now counts as an active VIP and shows vipLayout. A null
                    // or non-numeric string makes Long.valueOf throw NumberFormatException inside
                    // the callback.
                    long vipting = Long.valueOf(userInfo.getVipsurplusstop());
                    long curstamp = System.currentTimeMillis();
                    if (vipting > curstamp) {
                        vipLayout.setVisibility(View.VISIBLE);
                        // Inside this else branch, a vip of "1" implies anchor state "1". So this
                        // test sets the level badge only for vip "0", or for another non-"1" vip
                        // value with anchor state "2".
                        if ("2".equals(userInfo.getAnchorstate()) || "0".equals(userInfo.getVip())) {
                            vipLevelImage.setVisibility(View.VISIBLE);
                            vipLevelImage.setImageResource(viplevelid);
                            userNameText.setText(userInfo.getVipname());
                        }
                    } else {
                        if ("2".equals(userInfo.getAnchorstate()) || "0".equals(userInfo.getVip())) {
                            vipLevelImage.setVisibility(View.VISIBLE);
                            vipLevelImage.setImageResource(viplevelid);
                        }
                        vipLayout.setVisibility(View.GONE);
                        userNameText.setText(userInfo.getNickname());
                    }
                    // With vip "1" (which here means anchor state "1"), live users get
                    // showVipViews and others get hideAllViews. Any other vip value gets the
                    // student rows, a visible level badge and the nickname, which replaces any
                    // name written above.
                    if ("1".equals(userInfo.getVip())) {
                        if ("1".equals(userInfo.getLiveuser())) {
                            showVipViews();
                        } else {
                            hideAllViews();
                        }
                    } else {
                        showStudentViews();
                        vipLevelImage.setVisibility(View.VISIBLE);
                        userNameText.setText(userInfo.getNickname());
                    }

                }
                // The icon path from the server is appended to HttpurlConfig.baseMainAPPpic, and
                // Glide loads the image asynchronously into the round header view.
                Glide.with(getContext()).load(HttpurlConfig.baseMainAPPpic + userInfo.getIcon()).into(userHeadImage);
                // vipLabelImage ends hidden on every path, whatever image the branches above gave
                // it.
                vipLabelImage.setVisibility(View.GONE);
                userNameText.showVip = true;
                // The token, icon, anchor state and VIP level are persisted on each successful
                // load. saveVip is handed the anchor state rather than getVip().
                SaveInfo.saveToken(getContext(), userInfo.getToken());
                SaveInfo.saveHead(getContext(), userInfo.getIcon());
                SaveInfo.saveVip(getContext(), userInfo.getAnchorstate());
                SaveInfo.saveViplevel(getContext(), userInfo.getViplevel());

                fansText.setText(userInfo.getFansnum());
                likeCountText.setText(userInfo.getLikes());
                lotteryCountText.setText(userInfo.getLotternum());
                attentionText.setText(userInfo.getAttentionnum());
                walletNumText.setText(userInfo.getMoneytotal());
                certificationText.setText(userInfo.getAuthordisc());
                balanceText.setText("余额：" + userInfo.getMoneynow());
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Only looks views up. Listeners and the first history visibility are applied afterwards in
     * initData, and the contents come from loadUserData.
     */
    @Override
    public void initViews(View parent) {
        walletNumText = parent.findViewById(R.id.walletnum);
        walletLayout = parent.findViewById(R.id.wallet);

        settingContainer = parent.findViewById(R.id.settingll);


        labelImage = parent.findViewById(R.id.label);
        teacherLevelImage = parent.findViewById(R.id.teacherlevel);
        vipLevelImage = parent.findViewById(R.id.viplevel);
        levelNowText = parent.findViewById(R.id.levelnow);
        levelNextText = parent.findViewById(R.id.levelnext);
        identityImage = parent.findViewById(R.id.identity);
        levelProgress = parent.findViewById(R.id.progress);
        settingLayout = parent.findViewById(R.id.setting);

        teacherListLayout = parent.findViewById(R.id.teacherlistcl);
        teacherListView = parent.findViewById(R.id.teacherlist);

        userHeadImage = parent.findViewById(R.id.userhead);
        userNameText = parent.findViewById(R.id.userName);
        fansText = parent.findViewById(R.id.fans);
        likeCountText = parent.findViewById(R.id.likecount);
        lotteryCountText = parent.findViewById(R.id.lotterycount);
        attentionText = parent.findViewById(R.id.attention);
        collectionLayout = parent.findViewById(R.id.collection);
        lotteryLayout = parent.findViewById(R.id.lottery);


        enterpriseRoomLayout = parent.findViewById(R.id.enterpriseroom);
        myMoneyLayout = parent.findViewById(R.id.mymoney);
        courseLayout = parent.findViewById(R.id.course);
        historyLayout = parent.findViewById(R.id.history);
        enterpriseQuestionBankLayout = parent.findViewById(R.id.enterprisequestionbank);
        questionBankLayout = parent.findViewById(R.id.questionbank);
        qualificationLayout = parent.findViewById(R.id.qualification);
        myInfoLayout = parent.findViewById(R.id.myll);
        phoneLayout = parent.findViewById(R.id.phone);

        balanceText = parent.findViewById(R.id.blance);

        vipLabelImage = parent.findViewById(R.id.viplabel);
        vipLayout = parent.findViewById(R.id.vip);
        certificationText = parent.findViewById(R.id.certification);

        enterpriseQuestionBankView = parent.findViewById(R.id.enterprisequestionbankview);
        enterpriseRoomView = parent.findViewById(R.id.enterpriseroomview);
        courseView = parent.findViewById(R.id.courseview);
        questionBankView = parent.findViewById(R.id.questionbankview);
        qualificationView = parent.findViewById(R.id.qualificationview);
        historyView = parent.findViewById(R.id.historyview);
        recommendedLayout = parent.findViewById(R.id.recommended);

        myBookLayout = parent.findViewById(R.id.mybook);
        myWorksLayout = parent.findViewById(R.id.myworks);

    }

    /**
     * Registers this fragment as the click listener for each tappable row so onClick can switch on
     * the view id. A view not registered here never reaches onClick.
     */
    @Override
    public void initData() {
        fansText.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        settingContainer.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        teacherListLayout.setOnClickListener(this);
        recommendedLayout.setOnClickListener(this);
        myInfoLayout.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        lotteryLayout.setOnClickListener(this);
        enterpriseRoomLayout.setOnClickListener(this);
        myMoneyLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        enterpriseQuestionBankLayout.setOnClickListener(this);
        questionBankLayout.setOnClickListener(this);
        qualificationLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        myBookLayout.setOnClickListener(this);
        myWorksLayout.setOnClickListener(this);
        // The history row starts from the stored flag: "0" hides it, and anything else, including
        // null, shows it. loadUserData can later change this through showVipViews or hideAllViews.
        if ("0".equals(SaveInfo.getVip(getContext()))) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    /**
     * Each click first goes through LoginChecker. When login is needed, the tapped row is ignored
     * and LoginActivity opens; when it returns, onActivityResult reloads the profile.
     */
    @Override
    public void onClick(View v) {
        if (LoginChecker.needLogin(getContext())) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 1000);
            return;
        }
        // The request codes below differ, but onActivityResult ignores them, so every return
        // produces the same reload.
        switch (v.getId()) {
            case R.id.vip:
                // This is the only WebViewActivity page opened for a result (code 10000), so
                // leaving the VIP page refreshes the profile.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "我的VIP");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webbuyVIP,
                        new HashMap<>(), true));
                startActivityForResult(intent, 10000);
                break;
            // The support row opens a web page; it does not go through callPhone.
            case R.id.phone:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webservice,
                        new HashMap<>(), false));
                startActivity(intent);
                break;
            // Opens WebViewActivity with no title or url extras.
            case R.id.questionbank:
                intent = new Intent(getContext(), WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.collection:
                //我的收藏
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            // The setting row and its container share this case, and both open SettingActivity for
            // a result.
            case R.id.setting:
            case R.id.settingll:
                //设置
                startActivityForResult(new Intent(getContext(), SettingActivity.class), 1003);
                break;
            case R.id.wallet:
                startActivityForResult(new Intent(getContext(), MymoneyActivity.class), 1004);
                break;
            case R.id.recommended:
                //推荐分享
                startActivity(new Intent(getContext(), QRCodeShareActivity.class));
                break;
            case R.id.teacherlistcl:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "优惠券管理");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webTeacherLottery,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.myworks://我的作品
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "我的作品");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webmyworks,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.mybook:
                startActivity(new Intent(getContext(), BookCaseActivity.class));
                break;
            // Where profile editing goes depends on the stored vip value. "1" opens the teacher
            // info page, "2" opens the enterprise info page, and anything else, including null,
            // opens SettingActivity.
            case R.id.myll:
                if ("1".equals(SaveInfo.getVip(getContext()))) {
                    intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "资料设置");
                    intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webteacherInfo,
                            new HashMap<>(), true));
                    startActivity(intent);
                } else if ("2".equals(SaveInfo.getVip(getContext()))) {
                    intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("title", "资料设置");
                    intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webenterpriseInfo,
                            new HashMap<>(), true));
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent(getContext(), SettingActivity.class), 10000);
                }
                break;
            case R.id.attention://我的关注
            {
                intent = new Intent(getContext(), FansActivity.class);
                intent.putExtra("uid", SaveInfo.getUid(getContext()));
                startActivityForResult(intent, 1000);
            }
            break;
            // Same screen as the attention row; the only difference is the extra type of 1.
            case R.id.fans://我的粉丝
            {
                intent = new Intent(getContext(), FansActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("uid", SaveInfo.getUid(getContext()));
                startActivityForResult(intent, 1000);
            }
            break;
            case R.id.course://我的课程
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "我的课程");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webCourseInfo,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.enterprisequestionbank://我的企业题库
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "企业题库");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webenterprisequestion,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.enterpriseroom://我的企业房间
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "企业房间");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webenterpriseroom,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.qualification://资质认证
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "资质认证");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webCertification,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.history://开播记录
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "我的直播");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webliveRecord,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
            case R.id.lottery:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "优惠券");
                intent.putExtra("url", JsonDataConfig.weburl(getContext(), HttpurlConfig.webuserlotter,
                        new HashMap<>(), true));
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads whatever the requestCode and resultCode, so even a cancelled login or settings
     * screen causes a fresh fetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUserData();
    }

    /**
     * When CALL_PHONE is missing, the user is either sent to this app's system settings page (when
     * a rationale should be shown) or asked for the permission with request code 1. The request
     * goes through the fragment's requestPermissions, so the answer arrives in this fragment's
     * onRequestPermissionsResult.
     */
    public void callPhone() {
        AppLog.logError("aaaaaa", "ssssphone");
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            AppLog.logError("aaaaaa", "ssssphone2");
            // The rationale check is true after an earlier refusal. This path then shows a toast
            // and opens the app details screen built from a package URI instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(((Activity) getContext()),
                    Manifest.permission.CALL_PHONE)) {
                // 提示用户去应用设置界面手动开启权限
                AppLog.logError("aaaaaa", "ssssphone3");
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 申请授权。
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            dialService();
        }
    }

    /**
     * ACTION_CALL dials at once without a confirmation screen and needs CALL_PHONE. It is only
     * reached after callPhone's check passes or the permission is granted.
     */
    private void dialService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The tel URI is made by concatenating a fixed integer literal onto the scheme.
        Uri data = Uri.parse("tel:" + 55501234);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1, used by callPhone, is handled. An empty grantResults array, which
        // happens when the request is interrupted, counts as a refusal and shows the failure
        // toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialService();
            } else {
                Toast.makeText(getContext(), "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }


}
