/*
 * Prepares and starts payments through Alipay and WeChat for one Activity. Alipay parameters are
 * assembled into maps by the static builders and joined into a URL-encoded query string.
 * startAlipayPay runs PayRunnable on a new thread, which posts the SDK result to handler, and
 * PayHandler then acts on helper's activity. payWithWeChat builds a PayReq from server-supplied
 * fields and hands it to the WeChat SDK.
 */
package com.norvarel.xingshuo.view.utils;

import android.app.Activity;
import android.os.Handler;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.bean.Alipayinfo;
import com.norvarel.xingshuo.m.bean.WxInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayHelper {
	/**
	 * Created during construction, so it binds to the Looper of the constructing thread, which
	 * must have one; PayRunnable sends its results here from a worker thread.
	 */
	Handler handler = new PayHandler(this);
	
    Activity activity;
    public PayHelper(Activity activity){
        this.activity=activity;
    }

    /**
     * Static and empty until set; buildAlipayOrderParams copies whatever value it holds at call
     * time.
     */
    public static String appId="";

    /**
     * Same values as the message codes PayHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    // 构造支付订单参数列表
    public static Map<String, String> buildAlipayOrderParams(String orderno, Alipayinfo orpay) {
        // biz_content is a JSON string built by concatenation, with the total fee and trade number
        // inserted as-is; no signature is added here.
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", appId);
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+orpay.getTotal_fee()+"\",\"subject\":\"1\",\"body\":\"我是测试数据\",\"out_trade_no\":\""+orpay.getOut_trade_no()+"\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", orpay.getSign_type());
        keyValues.put("timestamp", "2016-07-29 16:55:53");
        keyValues.put("version", "1.0");
        return keyValues;

    }

    /**
     * build the order info for pay app
     */
    public static String buildQueryString(Map<String, String> params) {
        // Pairs come out in the map's iteration order, which for a HashMap is not fixed, joined
        // with "&" and no trailing separator, e.g. {a: "x y"} gives "a=x+y". An empty map makes
        // keyList.get(-1) throw IndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        List<String> keyList = new ArrayList<String>(params.keySet());
        for (int i = 0; i < keyList.size() - 1; i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            sb.append(buildKeyValue(key, value, true)).append("&");
        }
        String tailKey = keyList.get(keyList.size() - 1);
        String tailValue = params.get(tailKey);
        sb.append(buildKeyValue(tailKey, tailValue, true));
        return sb.toString();
    }


    /**
     * build a key=value pair, URL-encoding the value if requested
     */
    private static String buildKeyValue(String key, String value, boolean isEncode) {
        // The key is appended raw; only the value is encoded.
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this fallback to the raw
                // value does not run in practice.
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    // 构造支付入参签名
    public static Map<String, String> buildSignParams(Alipayinfo orpay) {
        // Copies the fields, including the existing sign, without encoding; buildQueryString can
        // then join them.
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("service", orpay.getService());
        keyValues.put("partner", orpay.getPartner());
        keyValues.put("_input_charset", "utf-8");
        keyValues.put("sign", orpay.getSign());
        keyValues.put("sign_type", orpay.getSign_type());
        keyValues.put("notify_url", orpay.getNotify_url());
        keyValues.put("out_trade_no", orpay.getOut_trade_no());
        keyValues.put("subject", orpay.getSubject());
        keyValues.put("payment_type", orpay.getPayment_type());
        keyValues.put("seller_id", orpay.getSeller_id());
        keyValues.put("total_fee", orpay.getTotal_fee());
        keyValues.put("body",orpay.getBody());
        return keyValues;
    }

    // 支付宝支付接口
    public void startAlipayPay(final Alipayinfo info) {
		// PayRunnable blocks inside the Alipay SDK, so each call starts its own thread and the
		// result returns through handler.
		Runnable payRunnable = new PayRunnable(this, info);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
    }
    
    PayCallback callback;
    
    public void setCallback(PayCallback callback) {
		this.callback = callback;
	}
    
	public interface PayCallback{
    	public void onPaySuccess();
		public void onPayFailure();
    }

    /**
     * No result comes back from this method; the return value of sendReq is ignored and the
     * registerApp result is only logged.
     */
    public void payWithWeChat(WxInfo info){
        IWXAPI msgApi =WXAPIFactory.createWXAPI(activity,null);
        boolean registered=msgApi.registerApp(LoginChecker.wxAppId);
		AppLog.logError("aaaa",""+registered);
        AppLog.logError("aaaa",info.getAppid());
        PayReq request = new PayReq();
        request.appId = info.getAppid();
        request.partnerId = info.getPartnerid();
        request.prepayId= info.getPrepayid();
        // Fixed package value that the WeChat pay request format expects; the other fields must
        // come signed from the server.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= info.getNonceStr();
        request.timeStamp=info.getTimeStamp();
        request.sign= info.getSign();
        msgApi.sendReq(request);
    }

    
}
