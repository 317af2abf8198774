/*
 * Turns each client operation into one POST to a fixed HttpurlConfig endpoint and pairs it with
 * the reply parser for that operation. Most methods post the caller's map as given, so the caller
 * must already have put every needed field in it. Some methods first write the stored UserToken
 * from SaveInfo into that map. Several others build a fresh map themselves, so their callers
 * cannot add parameters. Two helpers make no request: weburl assembles a query string, optionally
 * signed with an MD5 of uid, token and a fresh id, and getMax scans an int array.
 */
package com.norvarel.xingshuo.m;

import android.app.Activity;
import android.content.Context;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Static request layer. Each method posts a parameter map to one HttpurlConfig endpoint through
 * HttpUtils.postHttp under a string tag, with the StringCallback that parses the reply and hands
 * the result to the caller's listener (getData or error). Methods that add "UserToken" or other
 * keys write into the caller's map, so a map reused across calls keeps those entries. The
 * callbacks check the listener for null, so a null listener only drops the result.
 */
public class JsonDataConfig {
    /**
     * Posts the caller's map unchanged with no UserToken added, so any credentials must already be
     * in it; UserLoginCallback parses the reply.
     */
    public static void login(Map<String, String> map, OnDataStateListener listener) {
        HttpUtils.postHttp("login", HttpurlConfig.login, map, new UserLoginCallback(listener));
    }

    /**
     * Shares the "login" tag with login and wxlogin but posts to the password-reset endpoint with
     * its own parser, so the tag alone cannot tell these three requests apart.
     */
    public static void resetCode(Map<String, String> map, OnDataStateListener listener) {
        HttpUtils.postHttp("login", HttpurlConfig.resetPsw, map, new ResetCodeCallback(listener));
    }

    /////////////////////////////登录///////////////////////////////////////
    public static void wxlogin(Map<String, String> map, OnDataStateListener listener) {
        // Third request under the "login" tag; WxLoginResponseCallback parses the WeChat login
        // reply.
        HttpUtils.postHttp("login", HttpurlConfig.wxlogin, map, new WxLoginResponseCallback(listener));
    }

    public static void code(Map<String, String> map, OnDataStateListener listener) {
        // Requests an SMS code under its own "code" tag; nothing is added, so the map must already
        // carry what the endpoint needs.
        HttpUtils.postHttp("code", HttpurlConfig.code, map, new SmsCodeCallback(listener));
    }


    /////////////////////////////刷新Token///////////////////////////////////////
    public static void refreshToken(Activity context, Map<String, String> map, OnDataStateListener listener) {
        // The Activity goes into LoginCallback along with the listener, so the reply parser has a
        // context. No UserToken is read from SaveInfo here, so the caller's map must hold whatever
        // identifies the session.
        HttpUtils.postHttp("refreshToken", HttpurlConfig.refreshToken, map, new LoginCallback(listener, context));
    }

    /**
     * 首页数据
     *
     * @param listener
     */
    public static void classlistData(OnDataStateListener listener) {
        // A fresh empty map means the class list request carries no parameters, and callers cannot
        // pass any.
        Map<String, String> map = new HashMap<>();
        HttpUtils.postHttp("classlistData", HttpurlConfig.classlist, map, new ClassbeanListCallback(listener));
    }

    /**
     * 首页课程区品质
     */
    public static void classQualityList(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map to the quality-course endpoint; nothing is added before posting.
        HttpUtils.postHttp("classQualityList", HttpurlConfig.classQuality, map, new ClassAndTeacherInfoListCallback(listener));
    }

    /**
     * 首页课程好学校
     */
    public static void classSchoolList(Map<String, String> map, OnDataStateListener listener) {
        // Any paging or filter keys for the school list are the caller's to supply in the map.
        HttpUtils.postHttp("classSchoolList", HttpurlConfig.classSchool, map, new ClassSchoolListCallback(listener));
    }

    /**
     * 首页搜索
     */
    public static void searchlist(Map<String, String> map, OnDataStateListener listener) {
        // Search terms come only from the caller's map; SearchListCallback parses the reply.
        HttpUtils.postHttp("searchlist", HttpurlConfig.search, map, new SearchListCallback(listener));
    }

    /**
     * 首页课程详情
     *
     * @param map
     * @param listener
     */
    public static void classDetail(Map<String, String> map, OnDataStateListener listener) {
        // The lookup keys for the course must already be in the map, because nothing is added
        // here.
        HttpUtils.postHttp("classDetail", HttpurlConfig.classDetail, map, new ClassDetailResponseCallback(listener));
    }

    public static void EnterpriseDetail(Map<String, String> map, OnDataStateListener listener) {
        // Capitalised unlike its neighbours but follows the same pattern: the caller's map goes to
        // the enterprise detail endpoint under the "EnterpriseDetail" tag.
        HttpUtils.postHttp("EnterpriseDetail", HttpurlConfig.enterpriseDetail, map, new EnterpriseDetailResponseCallback(listener));
    }

    /**
     * 首页课程详情 课程图文评价列表
     *
     * @param map
     * @param listener
     */
    public static void commentlist(Map<String, String> map, OnDataStateListener listener) {
        // Posts the map as given; CommentListResponseCallback parses the list that comes back.
        HttpUtils.postHttp("commentlist", HttpurlConfig.commentlist, map, new CommentListResponseCallback(listener));
    }

    /**
     * 首页课程详情 课程目录
     *
     * @param map
     * @param listener
     */
    public static void directory(Map<String, String> map, OnDataStateListener listener) {
        // Uses the same endpoint and "directory" tag as directoryvideo, but without the no_child
        // flag and with ClassDirectoryCallback as the parser.
        HttpUtils.postHttp("directory", HttpurlConfig.classDirectory, map, new ClassDirectoryCallback(listener));
    }

    /**
     * 首页课程详情 课程目录
     *
     * @param map
     * @param listener
     */
    public static void directoryvideo(Map<String, String> map, OnDataStateListener listener) {
        // Writes no_child=1 into the caller's own map before posting. If that map is later reused
        // for directory, the flag is sent there too unless it is removed.
        map.put("no_child", "1");
        // Same endpoint and tag as directory; only the flag above and VideoDirectoryCallback set
        // the two calls apart.
        HttpUtils.postHttp("directory", HttpurlConfig.classDirectory, map, new VideoDirectoryCallback(listener));
    }

    /**
     * 首页企业信息
     */
    public static void enterpriseRecord(Map<String, String> map, OnDataStateListener listener) {
        // The tag and the HttpurlConfig field are spelled "Rectory" while the method is
        // enterpriseRecord, so search under both spellings when tracing this call.
        HttpUtils.postHttp("enterpriseRectory", HttpurlConfig.enterpriseRectory, map, new EnterpriseRecordCallback(listener));
    }

    /*     * 图文课后评论列表
     */
    public static void comment(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Reads the token from SaveInfo at call time and overwrites any UserToken the caller
        // already put in the map.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("comment", HttpurlConfig.comment, map, new CommentResponseCallback(listener));
    }

    /**
     * 视频课以及视频目录环节的评论
     *
     * @param map
     * @param listener
     */
    public static void mediaplayer(Map<String, String> map, OnDataStateListener listener) {
        // Adds no token, unlike comment; the caller's map must carry any identity the endpoint
        // needs.
        HttpUtils.postHttp("mediaplayer", HttpurlConfig.mediaplayer, map, new MediaInfoCallback(listener));
    }

    /**
     * 公司资讯评论的列表
     *
     * @param map
     * @param listener
     */
    public static void enterpriseMeadiaplayer(Map<String, String> map, OnDataStateListener listener) {
        // Keeps the "Meadiaplayer" spelling in the tag and "Mediaplayer" in the field;
        // EnterpriseMediaInfoCallback parses the reply.
        HttpUtils.postHttp("enterpriseMeadiaplayer", HttpurlConfig.enterpriseMediaplayer, map, new EnterpriseMediaInfoCallback(listener));
    }

    /**
     * 关注 取消关注
     *
     * @param map
     * @param listener
     */
    public static void attention(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Follow and unfollow go through this one call, so which action happens depends on what
        // the caller puts in the map. The token is added here.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("attention", HttpurlConfig.attention, map, new AttentionResponseCallback(listener));
    }

    /**
     * 添加班级管理员
     *
     * @param map
     * @param listener
     */
    public static void addAddmin(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Adds the token, then posts. The method name keeps the "Addmin" spelling while the tag is
        // "addAdmin".
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("addAdmin", HttpurlConfig.addAdmin, map, new AddAdminResponseCallback(listener));
    }

    /**
     * 移除班级管理员
     *
     * @param map
     * @param listener
     */
    public static void cancleAddmin(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Mirror of addAddmin for removing an admin, with the same token step and the
        // "cancleAdmin" tag.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("cancleAdmin", HttpurlConfig.cancleAdmin, map, new CancelAdminResponseCallback(listener));
    }

    /**
     * 我的牛人数据
     *
     * @param map
     * @param listener
     */
    public static void teacherlist(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; TeacherListCallback parses the reply.
        HttpUtils.postHttp("teacherlist", HttpurlConfig.teacherlist, map, new TeacherListCallback(listener));
    }

    /**
     * 我购买的课程数据
     *
     * @param map
     * @param listener
     */
    public static void buyclasslist(Map<String, String> map, OnDataStateListener listener) {
        // Posts to the bought-courses endpoint under the "teacherlist" tag, the same tag
        // teacherlist uses, so the tag alone does not tell the two apart.
        HttpUtils.postHttp("teacherlist", HttpurlConfig.mybuylist, map, new BuyClassListCallback(listener));
    }

    /////////////////////////////直播数据///////////////////////////////////////

    /**
     * 进入直播间
     *
     * @param map
     * @param listener
     */
    public static void enterLive(Map<String, String> map, OnDataStateListener listener) {
        // Entering a live room posts the map unchanged to the live-player endpoint.
        HttpUtils.postHttp("enterLive", HttpurlConfig.liveplayer, map, new EnterLiveCallback(listener));
    }

    /////////////////////////////课程购买///////////////////////////////////////
    public static void buy(Map<String, String> map, OnDataStateListener listener) {
        // The purchase request carries only what the caller put in the map; no token is added
        // here.
        HttpUtils.postHttp("buy", HttpurlConfig.buy, map, new BuyCallback(listener));
    }

    public static void lottery(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map to the lottery endpoint; LotteryResponseCallback parses the
        // reply.
        HttpUtils.postHttp("lottery", HttpurlConfig.lottery, map, new LotteryResponseCallback(listener));
    }

    /////////////////////////////获取用户信息///////////////////////////////////////
    public static void userData(Activity context, OnDataStateListener listener) {
        // A fresh map means UserToken is the only parameter sent, and callers cannot add others.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        // The Activity is passed into UserDataResponseCallback as well as the listener.
        HttpUtils.postHttp("userData", HttpurlConfig.userInfo, map, new UserDataResponseCallback(listener, context));
    }

    public static void liveteacher(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the live-teacher endpoint.
        HttpUtils.postHttp("liveteacher", HttpurlConfig.liveteacher, map, new LiveTeacherCallback(listener));
    }

    public static void liveenterprise(Map<String, String> map, OnDataStateListener listener) {
        // Same shape as liveteacher, but against the live-enterprise endpoint with its own parser.
        HttpUtils.postHttp("liveenterprise", HttpurlConfig.liveenterprise, map, new LiveEnterpriseCallback(listener));
    }

    public static void createlive(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Adds the stored token to the caller's map before asking to create a live session.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("createlive", HttpurlConfig.liveCreate, map, new CreateLiveCallback(listener));
    }

    public static void closelive(Context context, Map<String, String> map, OnDataStateListener listener) {
        // closelive adds the token, whereas closeLiveState below does not.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("closelive", HttpurlConfig.closelive, map, new CloseLiveResponseCallback(listener));
    }

    /**
     * 获取用户创建直播状态
     *
     * @param map
     * @param listener
     */
    public static void liveState(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Unlike createlive, no token is added; the map is posted as given.
        HttpUtils.postHttp("liveState", HttpurlConfig.livestate, map, new LiveStateCallback(listener));
    }

    /**
     * 获取用户关闭直播状态
     *
     * @param map
     * @param listener
     */
    public static void closeLiveState(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the map unchanged; CloseLiveStateResponseCallback parses the state.
        HttpUtils.postHttp("closeLiveState", HttpurlConfig.closeLivestate, map, new CloseLiveStateResponseCallback(listener));
    }

    public static void payinfo(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The context goes to PayInfoCallback instead of being used to read a token, so the map is
        // posted unchanged.
        HttpUtils.postHttp("payinfo", HttpurlConfig.payinfo, map, new PayInfoCallback(listener, context));
    }

    /**
     * 充值
     *
     * @param context
     * @param map
     * @param listener
     */
    public static void topup(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Top-up posts the map unchanged, while wxpay and alipay add the token first.
        HttpUtils.postHttp("topup", HttpurlConfig.topup, map, new TopUpCallback(listener));
    }

    /**
     * 进入明细
     *
     * @param context
     * @param map
     * @param listener
     */
    public static void comeInDeatial(Context context, Map<String, String> map, OnDataStateListener listener) {
        map.put("UserToken", SaveInfo.getToken(context));
        // The context is also handed to IncomeDetailCallback after it has been used to read the
        // token.
        HttpUtils.postHttp("comeInDeatial", HttpurlConfig.comeindetail, map, new IncomeDetailCallback(listener, context));
    }

    /**
     * 支出明细
     *
     * @param context
     * @param map
     * @param listener
     */
    public static void topupDeatial(Context context, Map<String, String> map, OnDataStateListener listener) {
        map.put("UserToken", SaveInfo.getToken(context));
        // Same pattern as comeInDeatial: the token is added to the map and the context is passed
        // on to TopUpDetailCallback.
        HttpUtils.postHttp("topupDeatial", HttpurlConfig.topupdetail, map, new TopUpDetailCallback(listener, context));
    }

    /*     * 微信支付  */
    public static void wxpay(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Adds the token to the caller's map; the order fields themselves must already be there.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("wxpay", HttpurlConfig.wxpay, map, new WxPayCallback(listener));
    }

    /*     * 支付宝支付 */
    public static void alipay(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Same token step as wxpay, with AlipayCallback parsing the reply.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("alipay", HttpurlConfig.alipaypay, map, new AlipayCallback(listener));
    }

    /**
     * 提现列表
     */
    public static void withdrawallist(Context context, OnDataStateListener listener) {
        // Builds its own map holding only UserToken, so the withdrawal list takes no other
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("withdrawallist", HttpurlConfig.withdrawallist, map, new WithdrawalListCallback(listener));
    }

    /**
     * 申请提现
     */
    public static void withdrawal(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map with no token added, unlike withdrawallist.
        HttpUtils.postHttp("withdrawal", HttpurlConfig.withdrawal, map, new WithdrawalCallback(listener));
    }

    /**
     * 更新提现信息
     */
    public static void updatawithdrawal(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the withdrawal-update endpoint.
        HttpUtils.postHttp("updatawithdrawal", HttpurlConfig.updatawithdrawal, map, new UpdateWithdrawalCallback(listener));
    }

    /**
     * 修改个人信息
     * 更新用户的昵称，密码，头像等个人信息
     *
     * @param map
     * @param listener
     */
    public static void updateUserinfo(Map<String, String> map, OnDataStateListener listener) {
        // No token is added; whatever fields are changing must be in the map, and
        // UpdateUserInfoCallback parses the reply.
        HttpUtils.postHttp("updateUserinfo", HttpurlConfig.updataUserinfo, map, new UpdateUserInfoCallback(listener));
    }

    /*
     * 绑定手机号
     * @param map
     * @param listener*/
    public static void bindPhone(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BindPhoneResponseCallback parses the reply.
        HttpUtils.postHttp("bindPhone", HttpurlConfig.bindPhone, map, new BindPhoneResponseCallback(listener));
    }

    /*
     * 修改手机号 */
    public static void updatePhone(Map<String, String> map, OnDataStateListener listener) {
        // The reply is parsed by PhoneCheckCallback, not by a parser named after updating.
        HttpUtils.postHttp("updatePhone", HttpurlConfig.updatePhone, map, new PhoneCheckCallback(listener));
    }

    //////////收藏列表
    public static void collectionlist(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the collection list endpoint.
        HttpUtils.postHttp("collectionlist", HttpurlConfig.collectionlist, map, new CollectionListCallback(listener));
    }

    //////////收藏  用户收藏或者取消收藏
    public static void collection(Context context, Map<String, String> map, OnDataStateListener listener) {
        map.put("UserToken", SaveInfo.getToken(context));
        // Collecting and uncollecting share this call after the token is added; the generic
        // ResultCallback handles the reply.
        HttpUtils.postHttp("collection", HttpurlConfig.collection, map, new ResultCallback(listener));
    }

    ////我关注的人
    public static void attentionList(Map<String, String> map, OnDataStateListener listener) {
        // Posts the map unchanged; AttentionListCallback parses the list.
        HttpUtils.postHttp("attentionList", HttpurlConfig.attentionList, map, new AttentionListCallback(listener));
    }

    ////我的粉丝
    public static void fansList(Map<String, String> map, OnDataStateListener listener) {
        // Reuses the "attentionList" tag, so it and attentionList carry the same tag while hitting
        // different endpoints.
        HttpUtils.postHttp("attentionList", HttpurlConfig.fans, map, new FansListCallback(listener));
    }

    ///首页资源 获取精品推荐课 整系列、单篇图文、单个视频以及服务
    public static void home(Context context, OnDataStateListener listener) {
        // A fresh map holding only the token, so the home resources request takes no caller
        // parameters.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("home", HttpurlConfig.home, map, new HomeCallback(listener));
    }

    //////////////礼物
    public static void giftlist(Map<String, String> map, OnDataStateListener listener) {
        // The gift list goes under the "home" tag, shared with home, and is parsed by
        // HomeClassListCallback.
        HttpUtils.postHttp("home", HttpurlConfig.gift, map, new HomeClassListCallback(listener));
    }

    /**
     * 赠送礼物
     */
    public static void sendgift(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The map is posted without adding a token.
        HttpUtils.postHttp("sendgift", HttpurlConfig.sedgift, map, new SendGiftCallback(listener, context));
    }

    ///老师 个人主页 课程
    public static void teacherdetail(Map<String, String> map, OnDataStateListener listener) {
        // The tag is "teacherdetail" while the endpoint field is personPage.
        HttpUtils.postHttp("teacherdetail", HttpurlConfig.personPage, map, new TeacherDetailCallback(listener));
    }



    ///企业老板
    public static void enterpriseInfo(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; EnterpriseRoomCallback parses the reply.
        HttpUtils.postHttp("enterpriseInfo", HttpurlConfig.enterpriseinfo, map, new EnterpriseRoomCallback(listener));
    }

    ///课程中企业信息
    public static void enterprisebind(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; EnterpriseBindCallback parses the reply.
        HttpUtils.postHttp("enterprisebind", HttpurlConfig.enterprisebind, map, new EnterpriseBindCallback(listener));
    }


    public static void updateVersion(Map<String, String> map, OnDataStateListener listener) {
        // Any version fields must already be in the map; UpdateVersionCallback parses the reply.
        HttpUtils.postHttp("updateVersion", HttpurlConfig.update, map, new UpdateVersionCallback(listener));
    }

    /**
     * 用户忘记密码
     */
    public static void getpassword(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the getpassword endpoint.
        HttpUtils.postHttp("getpassword", HttpurlConfig.getpassword, map, new GetPasswordCallback(listener));
    }

    public static void password(Map<String, String> map, OnDataStateListener listener) {
        // Posts to the password endpoint but parses with LivePlayerCallback, the same parser push
        // uses.
        HttpUtils.postHttp("password", HttpurlConfig.password, map, new LivePlayerCallback(listener));
    }

    /**
     * 传递设备id到友盟推送后台
     */
    public static void push(Map<String, String> map, OnDataStateListener listener) {
        // Shares LivePlayerCallback with password; the device id must already be in the map.
        HttpUtils.postHttp("push", HttpurlConfig.UMPush, map, new LivePlayerCallback(listener));
    }

    /**
     * 视频课视频上传
     **/
    public static void videoUpload(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map to the video upload endpoint; VideoUploadCallback parses the
        // reply.
        HttpUtils.postHttp("videoUpload", HttpurlConfig.videoplayer, map, new VideoUploadCallback(listener));
    }


    //    ///////////////////////////转播救急活动////////////////////////////////
    public static void getEventhewheatAddress(Map<String, String> map, OnDataStateListener listener) {
        // Each of the four wheat methods uses its own tag, endpoint and parser, and none of them
        // adds a token.
        HttpUtils.postHttp("eventhewheat", HttpurlConfig.eventhewheat, map, new WheatBeanCallback(listener));
    }

    public static void eventhewheatDelete(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged under "eventhewheatdelete".
        HttpUtils.postHttp("eventhewheatdelete", HttpurlConfig.eventhewheatdelete, map, new WheatDeleteCallback(listener));
    }

    public static void eventhewheatAdd(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged under "eventhewheatadd".
        HttpUtils.postHttp("eventhewheatadd", HttpurlConfig.eventhewheatadd, map, new WheatAddCallback(listener));
    }

    public static void eventhewheatauthentication(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged under "eventhewheatauthentication".
        HttpUtils.postHttp("eventhewheatauthentication", HttpurlConfig.eventhewheatauthentication, map, new WheatAuthenticationCallback(listener));
    }

    /**
     * 拼接网页地址，isUser 为 true 时附带用户校验参数
     */
    public static String weburl(Context context, String urlpath, Map<String, String> map, boolean isUser) {
        // url starts as the bare path and grows by concatenation, so an empty map with isUser
        // false returns urlpath unchanged.
        String url = urlpath;
        String key;
        // A new id per call makes the signature differ each time, and the same id is sent as
        // "random" alongside the MD5.
        String messageId = HttpUtils.getMyUUID();
        // The parts are joined in the order uid, token, fresh id; changing that order changes the
        // MD5 sent as "token".
        key = SaveInfo.getUid(context) + SaveInfo.getToken(context) + messageId;
        AppLog.logError("web", SaveInfo.getUid(context) + "");
        // Only when isUser is true are token, uuid and random written, and they go into the
        // caller's own map, so that map still holds them after the method returns.
        if (isUser) {
            // Sends the MD5 of the combined key under the name "token", not the stored token
            // itself.
            map.put("token", Md5Utils.stringMd5(key));
            map.put("uuid", SaveInfo.getUid(context));
            map.put("random", messageId);
        }
        // The keys are copied out first so the second loop can index them; nothing changes the map
        // in between, so both loops see the same entries.
        String[] Keys = new String[map.size()];
        int keynum = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Keys[keynum] = entry.getKey();
            keynum++;
        }
        // Pairs follow the map's iteration order, which for a HashMap is not insertion order.
        // Example: path "p" with a=1 and b=2 gives "p?a=1&b=2" or "p?b=2&a=1".
        for (int i = 0; i < map.size(); i++) {
            // urlpath must carry no query of its own, because the first pair always opens with '?'
            // and later pairs join with '&'.
            if (i == 0) {
                url = url + "?" + Keys[i] + "=" + map.get(Keys[i]);
            } else {
                url = url + "&" + Keys[i] + "=" + map.get(Keys[i]);
            }

        }
        // the query holds the user's token, so only the base path is logged
        AppLog.logError("web", urlpath);
        return url;
    }

    /**
     * Returns the largest element, or Integer.MIN_VALUE for a null or empty array, so a caller
     * cannot tell an empty array from one whose largest value is MIN_VALUE. Example: {3, 9, 4}
     * starts at 3, rises to 9 at index 1 and stays there.
     */
    public static int getMax(int[] myarr) {
        int max;
        if (myarr != null && myarr.length > 0) {
            max = myarr[0];
            // Starting at index 0 compares the first element with itself, which leaves max
            // unchanged.
            for (int i = 0; i < myarr.length; i++) {
                if (max < myarr[i]) {
                    max = myarr[i];
                }
            }
        } else {
            max = Integer.MIN_VALUE;
        }

        return max;
    }

    //  绑定微信
    public static void bindWx(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BindWxCallback parses the reply.
        HttpUtils.postHttp("bindwx", HttpurlConfig.bindwx, map, new BindWxCallback(listener));

    }

    ///////////////////////////////////电子书///////////////////////////
    //banner
    public static void bookBanner(Map<String, String> map, OnDataStateListener listener) {
        // Book-section banner request; the reply is parsed as an advertising list.
        HttpUtils.postHttp("bookheadbanner", HttpurlConfig.bookheadbanner, map, new AdvertisingListCallback(listener));

    }

    public static void bookhot(Context context, OnDataStateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        // The limit is fixed at 4, so the hot list always asks for four entries and callers cannot
        // change the count.
        map.put("limit", "4");
        HttpUtils.postHttp("bookhot", HttpurlConfig.bookhot, map, new GoodBookListCallback(listener));
    }

    /**
     * 首页我的书架数据
     *
     * @param context
     * @param listener
     */
    public static void booklist(Context context, OnDataStateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        // Always requests page 1. booksearch and bookotherlist post to the same endpoint and tag
        // using the caller's own map.
        map.put("page", "1");
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, map, new WorkBookListCallback(listener));
    }

    /**
     * 首页搜索数据
     *
     * @param map
     * @param listener
     */
    public static void booksearch(Map<String, String> map, OnDataStateListener listener) {
        // Same endpoint and "booklist" tag as booklist, but with the caller's map and a search
        // parser.
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, map, new WorkBookSearchCallback(listener));
    }

    /**
     * others书架数据
     *
     * @param map
     * @param listener
     */
    public static void bookotherlist(Map<String, String> map, OnDataStateListener listener) {
        // A third request on the booklist endpoint and tag, this time parsed by
        // WorkBookOtherListCallback.
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, map, new WorkBookOtherListCallback(listener));
    }

    /**
     * 首页栏目数据
     *
     * @param context
     * @param listener
     */
    public static void bookcolumn(Context context, OnDataStateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        // bookcolumn and bookallcolumn send identical requests (token only, same endpoint and tag)
        // and differ only in the parser: HomeClassInfoListCallback here.
        HttpUtils.postHttp("bookcolumn", HttpurlConfig.bookcolumn, map, new HomeClassInfoListCallback(listener));
    }

    /**
     * 全部栏目数据
     *
     * @param context
     * @param listener
     */
    public static void bookallcolumn(Context context, OnDataStateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        // Identical request to bookcolumn; BookClassListCallback parses the full column list
        // instead.
        HttpUtils.postHttp("bookcolumn", HttpurlConfig.bookcolumn, map, new BookClassListCallback(listener));
    }

    /**
     * 电子书信息
     *
     * @param map
     * @param listener
     */
    public static void bookinfo(Map<String, String> map, OnDataStateListener listener) {
        // The book id or other keys must already be in the map.
        HttpUtils.postHttp("bookinfo", HttpurlConfig.bookinfo, map, new BookInfoCallback(listener));
    }

    /**
     * 首页资源  图书目录
     *
     * @param map
     * @param listener
     */
    public static void bookdirectory(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BookDirectoryListCallback parses the directory.
        HttpUtils.postHttp("bookdirectory", HttpurlConfig.bookdirectory, map, new BookDirectoryListCallback(listener));
    }

    /**
     * 入架
     *
     * @param map
     * @param listener
     */
    public static void bookadd(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the bookadd endpoint.
        HttpUtils.postHttp("bookadd", HttpurlConfig.bookadd, map, new BookAddCallback(listener));
    }

    /**
     * 首页资源   获取章节内容
     *
     * @param map
     * @param listener
     */
    public static void bookchapterinfo(Map<String, String> map, OnDataStateListener listener) {
        // Any chapter identifiers must already be in the map; nothing is added.
        HttpUtils.postHttp("bookchapterinfo", HttpurlConfig.bookchapterinfo, map, new BookChapterInfoCallback(listener));
    }

    /**
     * 首页资源   设置标签
     *
     * @param map
     * @param listener
     */
    public static void booksetmark(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to set a mark.
        HttpUtils.postHttp("booksetmark", HttpurlConfig.booksetmark, map, new BookSetMarkCallback(listener));
    }

    /**
     * 首页资源   获取标签
     *
     * @param map
     * @param listener
     */
    public static void bookgetmark(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to fetch marks.
        HttpUtils.postHttp("bookgetmark", HttpurlConfig.bookgetmark, map, new BookGetMarkCallback(listener));
    }

    /**
     * 添加评论
     *
     * @param map
     * @param listener
     */
    public static void bookaddComment(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to add a comment.
        HttpUtils.postHttp("bookaddComment", HttpurlConfig.bookaddComment, map, new BookAddCommentCallback(listener));
    }

    /**
     * 评论列表
     *
     * @param map
     * @param listener
     */
    public static void bookcommentList(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BookCommentListCallback parses the list.
        HttpUtils.postHttp("bookcommentList", HttpurlConfig.bookcommentList, map, new BookCommentListCallback(listener));
    }

    /**
     * 电子书收藏列表
     *
     * @param map
     * @param listener
     */
    public static void bookcollectionList(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the book collection list endpoint.
        HttpUtils.postHttp("bookcollectionList", HttpurlConfig.bookcollectionList, map, new BookCollectionListCallback(listener));
    }

    //删除标签
    public static void bookdelmark(Map<String, String> map, OnDataStateListener listener) {
        // The tag is "bookdelMark" with a capital M, unlike the method name.
        HttpUtils.postHttp("bookdelMark", HttpurlConfig.bookdelMark, map, new BookDelMarkCallback(listener));
    }

    //会议室
    public static void meetingroom(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; MeetingRoomCallback parses the reply.
        HttpUtils.postHttp("meetingroom", HttpurlConfig.meetingroom, map, new MeetingRoomCallback(listener));
    }

    //会议室 关联公司信息
    public static void companyinfo(Map<String, String> map, OnDataStateListener listener) {
        // The tag is "companyInfo", capitalised differently from the method name.
        HttpUtils.postHttp("companyInfo", HttpurlConfig.companyInfo, map, new CompanyInfoCallback(listener));
    }

    //获取课程分享信息
    public static void shareinfo(Map<String, String> map, OnDataStateListener listener) {
        // The tag and endpoint are "classShare" while the method is named shareinfo.
        HttpUtils.postHttp("classShare", HttpurlConfig.classShare, map, new ClassShareCallback(listener));
    }

    //电子书帮我读列表
    public static void helpmereadlist(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BookHelpMeReadCallback parses the list.
        HttpUtils.postHttp("bookhelpmeread", HttpurlConfig.bookhelpmeread, map, new BookHelpMeReadCallback(listener));
    }

    //删除别人的帮我读
    public static void helpmereaddelete(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged to the delete endpoint.
        HttpUtils.postHttp("bookhelpmereaddelete", HttpurlConfig.bookhelpmereaddelete, map, new BookHelpMeReadDeleteCallback(listener));
    }

    //编辑帮我读
    public static void helpmereadedit(Map<String, String> map, OnDataStateListener listener) {
        // The tag ends in "editinfo" while the method name ends in "edit".
        HttpUtils.postHttp("bookhelpmereadeditinfo", HttpurlConfig.bookhelpmereadeditinfo, map, new BookHelpMeReadEditInfoCallback(listener));
    }

    //帮我读详情
    public static void helpmereadinfo(Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BookHelpMeReadInfoCallback parses the detail.
        HttpUtils.postHttp("bookhelpmereadinfo", HttpurlConfig.bookhelpmereadinfo, map, new BookHelpMeReadInfoCallback(listener));
    }


    //添加帮我读
    public static void helpmereadadd(Map<String, String> map, OnDataStateListener listener) {
        // Parsed by HelpMeReadAddCallback, which lacks the Book prefix its neighbours use.
        HttpUtils.postHttp("bookhelpmereadadd", HttpurlConfig.bookhelpmereadadd, map, new HelpMeReadAddCallback(listener));
    }


    ///////////////////////////////////////科尔沁秀///////////////////////////////////////


    /**
     * 获取科尔沁新秀首页数据
     *
     * @param listener
     */
    public static void schoolHome(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Adds the token into the caller's map before posting the school home request.
        map.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("schoolHome", HttpurlConfig.schoolHome, map, new SchoolHomeCallback(listener));
    }

    /**
     * 超级牛人展示
     */
    public static void teacher(Map<String, String> map, OnDataStateListener listener) {
        // The tag is "superteacher" while the method is named teacher.
        HttpUtils.postHttp("superteacher", HttpurlConfig.superteacher, map, new SuperTeacherCallback(listener));
    }

    /**
     * 小视频签到
     */
    public static void chatList(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; ChatListCallback parses the reply.
        HttpUtils.postHttp("chatList", HttpurlConfig.chatList, map, new ChatListCallback(listener));
    }

    /**
     * 小视频弹幕
     */
    public static void chatDetail(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; ChatDetailCallback parses the reply.
        HttpUtils.postHttp("chatDetail", HttpurlConfig.chatDetail, map, new ChatDetailCallback(listener));
    }

    /**
     * 生成红包id
     */
    public static void redCreate(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The map is posted unchanged.
        HttpUtils.postHttp("redCreate", HttpurlConfig.redCreate, map, new RedCreateCallback(listener, context));
    }

    /**
     * 点红包，获得红包
     */
    public static void redOpen(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged, unlike redCreate, which also hands its context to the
        // callback.
        HttpUtils.postHttp("redOpen", HttpurlConfig.redOpen, map, new RedOpenCallback(listener));
    }

    /**
     * 点红包，获得红包详细
     */
    public static void redDetail(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The endpoint field is reddetail in lower case.
        HttpUtils.postHttp("redDetail", HttpurlConfig.reddetail, map, new RedDetailCallback(listener));
    }

    /**
     * 小视频房间信息
     */
    public static void roomPe0pleList(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The method name spells "Pe0ple" with a zero, while the tag is "roomPeople".
        HttpUtils.postHttp("roomPeople", HttpurlConfig.roomPeople, map, new RoomPeopleCallback(listener));
    }

    /**
     * 小视频管理员列表
     */
    public static void adminList(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; AdminListCallback parses the reply.
        HttpUtils.postHttp("adminList", HttpurlConfig.adminList, map, new AdminListCallback(listener));
    }

    /**
     * 禁言接口
     */
    public static void banned(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; BannedCallback parses the reply.
        HttpUtils.postHttp("banned", HttpurlConfig.banned, map, new BannedCallback(listener));
    }

    /**
     * 风险举报接口
     */
    public static void complaints(Context context, Map<String, String> map,
                                  OnDataStateListener listener) {
        // Posts the caller's map unchanged; ComplaintsCallback parses the reply.
        HttpUtils.postHttp("complaints", HttpurlConfig.complaints,
                map, new ComplaintsCallback(listener));
    }

    /**
     * 排行榜
     */
    public static void ranklist(Context context, Map<String, String> map,
                                OnDataStateListener listener) {
        // Posts the caller's map unchanged; RankListCallback parses the reply.
        HttpUtils.postHttp("ranklist", HttpurlConfig.ranklist,
                map, new RankListCallback(listener));
    }

    /**
     * 首页课程
     */
    public static void courselist(Context context, Map<String, String> map,
                                  OnDataStateListener listener) {
        // Posts the caller's map unchanged; CourseListCallback parses the reply.
        HttpUtils.postHttp("courselist", HttpurlConfig.courselist,
                map, new CourseListCallback(listener));
    }

    /**
     * 创建课程
     */
    public static void courseCreate(Context context, Map<String, String> map,
                                    OnDataStateListener listener) {
        // The tag is "courseCreate" while the endpoint field is createcourse.
        HttpUtils.postHttp("courseCreate", HttpurlConfig.createcourse, map, new CourseCreateCallback(listener));
    }

    /**
     * 点击发布监测接口
     */
    public static void questionbank(Context context, Map<String, String> map,
                                    OnDataStateListener listener) {
        // Posts the caller's map unchanged; QuestionBankResponseCallback parses the reply.
        HttpUtils.postHttp("questionbank", HttpurlConfig.questionbank, map, new QuestionBankResponseCallback(listener));
    }

    /**
     * 题目列表
     */
    public static void titlelist(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; TitleListCallback parses the reply.
        HttpUtils.postHttp("titlelist", HttpurlConfig.titlelist, map, new TitleListCallback(listener));
    }
    /**
     * 学员提交问题回答
     */
    public static void submittheanswer(Context context, Map<String, String> map, OnDataStateListener listener) {
        // The answers must already be in the map; SubmitAnswerCallback parses the reply.
        HttpUtils.postHttp("submittheanswer", HttpurlConfig.submittheanswer, map, new SubmitAnswerCallback(listener));
    }
    /**
     * 获取老师端回答统计结果
     */
    public static void answerstatistical(Context context, Map<String, String> map, OnDataStateListener listener) {
        // Posts the caller's map unchanged; AnswerStatisticalCallback parses the result.
        HttpUtils.postHttp("answerstatistical", HttpurlConfig.answerstatistical, map, new AnswerStatisticalCallback(listener));
    }
}
