/*
 * Shows one article, whose id comes from the "id" intent extra, and reads its text aloud with a
 * speech synthesis engine. onCreate binds the views, which also requests the article with the user
 * token and creates the handler. It then sets up the synthesizer and finally asks for any runtime
 * permissions not yet granted. The handler must exist before initSynthesizer, because the
 * TtsListener is built around it. The listen button flips listenState between 1 and 0, swapping
 * its icon and either stopping playback or starting a new batch of chunks.
 */
package com.norvarel.xingshuo.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.v.tts.AutoCheckTask;
import com.norvarel.xingshuo.v.tts.SpeechParams;
import com.norvarel.xingshuo.v.tts.TtsListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpMeReadInfoActivity extends BaseActivity implements View.OnClickListener {

    protected String appId = "YOUR_APP_ID";

    protected String apiKey = "YOUR_API_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    protected SpeechSynthesizer synthesizer;

    protected Handler handler;

    private TtsMode ttsMode = TtsMode.ONLINE;

    /**
     * In MIX mode both model files must be readable here before the engine is set up; while
     * ttsMode is ONLINE they are never checked.
     */
    private static final String SPEECH_MODEL_PATH = "/sdcard/baiduTTS/bd_etts_common_speech_m15_mand_eng_high_am-mix_v3" +
            ".0.0_20170505.dat";
    private static final String TEXT_MODEL_PATH = "/sdcard/baiduTTS/bd_etts_text.dat";
    private static final String TTS_DIR = "/sdcard/baiduTTS";




    private void requestPermissions() {
        // 动态申请权限
        String[] permissions = {Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,};

        // Only permissions that are not yet granted are collected, and no request is made when the
        // list ends up empty.
        List<String> permissionList = new ArrayList<>();
        for (String perssion : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(HelpMeReadInfoActivity.this, perssion);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(perssion);
            }
        }
        String[] request = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            // 123 is the request code handed back to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(HelpMeReadInfoActivity.this, permissionList.toArray(request), 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_me_read_info);
        articleId = getIntent().getStringExtra("id");
        initViews();
        initSynthesizer();
        requestPermissions();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.tv_time);
        rightView = findViewById(R.id.right);
        contentView = findViewById(R.id.tv_content);
        listenButton = findViewById(R.id.iv_listen);
        titleView.setText("帮我读");
        checkStartActivity();
        bindListeners();
        // Created before onCreate calls initSynthesizer, so the TtsListener made there receives
        // this handler.
        handler = new HelpMeReadInfoHandler(this);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        listenButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_listen:
                // listenState starts at 1, so the first tap counts as a stop: it shows the play
                // icon and sets the state to 0. The second tap starts reading with speaker "0".
                if (listenState == 1) {
                    listenButton.setImageResource(R.drawable.bwd022x);

                    stopSpeaking();
                    listenState = 0;
                } else {
                    listenButton.setImageResource(R.drawable.bwd032x);

                    speakText("0");
                    listenState = 1;
                }
                break;


            default:

                break;
        }
    }


    public void checkStartActivity() {
        Map<String, String> params = new HashMap<>();
        // The article is requested with the saved user token and the article id;
        // HelpMeReadDataListener receives the reply.
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("aid",articleId);
        JsonDataConfig.helpmereadinfo(params, new HelpMeReadDataListener(this));
    }


    @Override
    protected void onDestroy() {
        // Checked for null because initSynthesizer can return before any instance is obtained. The
        // field is cleared after release so no later call reuses the released engine.
        if (synthesizer != null) {
            synthesizer.stop();
            synthesizer.release();
            synthesizer = null;
        }
        super.onDestroy();
    }

    private void stopSpeaking() {
        // A nonzero return code from stop is only logged, and listenState is changed by the caller
        // either way.
        logResult(synthesizer.stop(), "stop");
    }

    /**
     * 将文本按每 100 个字符分段后批量合成播放
     */
    void speakText(String voiceid) {
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, voiceid);
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        if (synthesizer == null) {
            AppLog.logError("##error", "初始化失败");
            return;
        }

        List<SpeechSynthesizeBag> bags = new ArrayList<SpeechSynthesizeBag>();
        SpeechSynthesizeBag bag;
        int i = 0;
        // The text is cut into 100-character pieces, and each piece's utterance id is its start
        // offset. For a 250-character text this gives [0,100) as "0", [100,200) as "100" and the
        // 200-character tail as "200". An empty text gives no bags.
        for (i = 0; i < content.length(); i += 100) {
            //开始合成
            AppLog.logError("#####", i + 100 + "$$$" + content.length());
            // A piece that would run past the end is taken with substring(i) instead, so the last
            // piece can be shorter than 100.
            if (i + 100 <= content.length()) {
                bag = new SpeechSynthesizeBag();
                bag.setText(content.substring(i, i + 100));
                bag.setUtteranceId(i + "");
                bags.add(bag);
                AppLog.logError("####长度", content.length() + "");
            } else {
                bag = new SpeechSynthesizeBag();
                bag.setText(content.substring(i));
                bag.setUtteranceId(i + "");
                bags.add(bag);
            }
        }

        // All pieces go to the engine as one batch, so they play in list order.
        synthesizer.batchSpeak(bags);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                synthesizer.release();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void logResult(int code, String logTag) {
        // The engine reports success as 0. Any other code is logged with the name of the call that
        // produced it, and execution continues.
        if (code != 0) {
            AppLog.logError("##result", "error code :" + code + " method:" + logTag + ", 错误码文档:http://yuyin" +
                    ".baidu.com/docs/tts/122 ");
        }
    }

    /**
     * 检查appId ak sk是否填写正确
     */
    private boolean checkAuth() {
        // Authorizes the engine for the current ttsMode; only the MIX branch of initSynthesizer
        // calls this.
        AuthInfo authInfo = synthesizer.auth(ttsMode);
        if (!authInfo.isSuccess()) {
            // 离线授权需要授权文件
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            AppLog.logError("##", "【error】鉴权失败 errorMsg=" + errorMsg);
            return false;
        } else {
            AppLog.logError("##", "验证通过，离线正式授权文件存在。");
            return true;
        }
    }

    private boolean checkOfflineFiles() {
        String[] fileArray = {TEXT_MODEL_PATH, SPEECH_MODEL_PATH};

        // Stops at the first file that cannot be read, so at most one missing path is reported.
        for (String path : fileArray) {
            File file = new File(path);
            if (!file.canRead()) {
                AppLog.logError("##", "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path);
                AppLog.logError("##", "[ERROR] 初始化失败！！！");
                return false;
            }

        }
        return true;
    }

    /**
     * 初始化语音合成引擎
     */
    private void initSynthesizer() {

        // 输出调试日志
        LoggerProxy.printable(true);

        boolean isMix = ttsMode.equals(TtsMode.MIX);
        // In MIX mode a missing model file aborts setup before getInstance, so synthesizer stays
        // null.
        if (isMix) {
            // 检查2个离线资源是否可读
            boolean isSuccess = checkOfflineFiles();
            if (!isSuccess) {
                return;
            } else {
                AppLog.logError("##", "离线资源存在并且可读, 目录：" + TTS_DIR);
            }
        }

        TtsListener listener = new TtsListener(handler);
        // Context and listener are set before the credentials and before initTts, so callbacks
        // from initialization reach TtsListener.
        synthesizer = SpeechSynthesizer.getInstance();// 获取实例
        synthesizer.setContext(this);
        synthesizer.setSpeechSynthesizerListener(listener);
        logResult(synthesizer.setAppId(appId), "setAppId");
        logResult(synthesizer.setApiKey(apiKey, secretKey), "setApiKey");

        // 离线资源文件
        if (isMix) {
            // 鉴权
            boolean isSuccess = checkAuth();
            // A failed authorization returns after the credentials are set but before initTts, so
            // the engine is never initialized.
            if (!isSuccess) {
                return;
            }

            // 离线模型文件
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_MODEL_PATH);
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, SPEECH_MODEL_PATH);

        }
        // 音频流的类型
        synthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        Map<String, String> params = new HashMap<String, String>();
        if (isMix) {
            // 离线资源
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_MODEL_PATH);
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, SPEECH_MODEL_PATH);
        }
        SpeechParams speechParams = new SpeechParams(appId, apiKey, secretKey, ttsMode, params, listener);
        AutoCheckTask autoCheckTask =
                AutoCheckTask.getInstance(getApplicationContext());
        // The check receives the same credentials, mode, model paths and listener as the engine;
        // AutoCheckHandler handles its result.
        autoCheckTask.check(speechParams, new AutoCheckHandler(this));
        // initTts runs last, once every parameter above has been applied; its return code is
        // logged like the other calls.
        int result = synthesizer.initTts(ttsMode);
        logResult(result, "initTts");
        AppLog.logError("###3", result + "");
    }

    LinearLayout backButton;
    PercentTextView titleView,rightView;
    TextView timeView, contentView;
    ImageView listenButton;

    String articleId;
    String content;

    int listenState = 1;
}
