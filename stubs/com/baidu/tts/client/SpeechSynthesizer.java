// Stand-in for Baidu TTS (not served): a silent engine. Once initTts has passed the key (and, in MIX
// mode, model file) checks, each queued utterance is "synthesised" (silent 16 kHz 16-bit PCM, in
// chunks) and "spoken" one character at a time at a pace set by PARAM_SPEED, reporting start,
// progress and finish to the listener on the main thread, one utterance after another.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "mix_mode_default";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    private static final String TAG = "BaiduTTS";
    private static final int ERROR_NOT_INITIALISED = -1;
    private static final int ERROR_BAD_ARGUMENT = -2;
    private static final int ERROR_NOT_SPEAKING = -3;
    private static final int ERROR_EMPTY_TEXT = -4;
    private static final int CHUNK_CHARS = 10;
    private static SpeechSynthesizer instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private int audioStreamType;
    private TtsMode mode;
    private int nextId;
    private SpeechSynthesizeBag current;
    private int position;
    private boolean speaking;
    private boolean paused;

    private final Runnable startNext = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    private final Runnable speakNextChar = new Runnable() {
        @Override
        public void run() {
            SpeechSynthesizeBag bag = current;
            if (bag == null) return;
            position++;
            if (position < bag.text.length()) {
                if (listener != null) listener.onSpeechProgressChanged(bag.utteranceId, position);
                main.postDelayed(this, charMillis());
                return;
            }
            speaking = false;
            current = null;
            LoggerProxy.d(TAG, "spoken " + bag.utteranceId);
            if (listener != null) {
                listener.onSpeechProgressChanged(bag.utteranceId, bag.text.length());
                listener.onSpeechFinish(bag.utteranceId);
            }
            startNext();
        }
    };

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public int setContext(Context context) {
        this.context = context;
        return 0;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return isEmpty(appId) ? ERROR_BAD_ARGUMENT : 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return isEmpty(apiKey) || isEmpty(secretKey) ? ERROR_BAD_ARGUMENT : 0;
    }

    public int setParam(String key, String value) {
        if (key == null) return ERROR_BAD_ARGUMENT;
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        audioStreamType = streamType;
        return 0;
    }

    /** Checks the keys and, for MIX, that both model files set through setParam can be read. */
    public AuthInfo auth(TtsMode ttsMode) {
        // Only checks that the keys are non-empty and the model files readable, with no request to
        // Baidu's service, which checks the keys themselves.
        if (isEmpty(appId) || isEmpty(apiKey) || isEmpty(secretKey)) {
            return new AuthInfo("appId, apiKey and secretKey must all be set");
        }
        if (ttsMode == TtsMode.MIX) {
            for (String key : new String[]{PARAM_TTS_TEXT_MODEL_FILE, PARAM_TTS_SPEECH_MODEL_FILE}) {
                String path = params.get(key);
                if (path == null || !new File(path).canRead()) {
                    return new AuthInfo("offline model file not readable: " + path);
                }
            }
        }
        return new AuthInfo(null);
    }

    public int initTts(TtsMode ttsMode) {
        AuthInfo auth = auth(ttsMode);
        if (context == null || !auth.isSuccess()) {
            LoggerProxy.d(TAG, "initTts failed: " + (context == null ? "no context" : auth.getTtsError().getDetailMessage()));
            return ERROR_NOT_INITIALISED;
        }
        mode = ttsMode;
        LoggerProxy.d(TAG, "initTts " + ttsMode + ", stream " + audioStreamType);
        return 0;
    }

    public int speak(String text) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(String.valueOf(nextId++));
        return enqueue(bag);
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (mode == null) return ERROR_NOT_INITIALISED;
        for (SpeechSynthesizeBag bag : bags) {
            int result = enqueue(bag);
            if (result != 0) return result;
        }
        return 0;
    }

    /** Holds the utterance being spoken; has no effect between utterances. */
    public int pause() {
        if (!speaking) return ERROR_NOT_SPEAKING;
        // paused is cleared only by stop or release, because this class has no resume. After a
        // pause nothing more is spoken, whereas Baidu's engine goes on after resume().
        paused = true;
        main.removeCallbacks(speakNextChar);
        return 0;
    }

    public int stop() {
        if (mode == null) return ERROR_NOT_INITIALISED;
        queue.clear();
        main.removeCallbacks(speakNextChar);
        main.removeCallbacks(startNext);
        current = null;
        speaking = false;
        paused = false;
        return 0;
    }

    public int release() {
        int result = stop();
        mode = null;
        listener = null;
        context = null;
        return result;
    }

    private int enqueue(SpeechSynthesizeBag bag) {
        if (mode == null) return ERROR_NOT_INITIALISED;
        queue.add(bag);
        main.post(startNext);
        return 0;
    }

    private void startNext() {
        if (speaking || paused || mode == null) return;
        SpeechSynthesizeBag bag = queue.poll();
        if (bag == null) return;
        String id = bag.utteranceId;
        if (isEmpty(bag.text)) {
            if (listener != null) listener.onError(id, new SpeechError(ERROR_EMPTY_TEXT, "empty text"));
            startNext();
            return;
        }
        current = bag;
        position = 0;
        speaking = true;
        LoggerProxy.d(TAG, "speak " + id + " (" + bag.text.length() + " chars, " + params.get(PARAM_SPEAKER) + ")");
        if (listener != null) {
            listener.onSynthesizeStart(id);
            int bytesPerChar = (int) (charMillis() * 32L); // 16000 samples/s * 2 bytes, per ms
            for (int end = CHUNK_CHARS; end < bag.text.length() + CHUNK_CHARS; end += CHUNK_CHARS) {
                int chars = Math.min(end, bag.text.length()) - (end - CHUNK_CHARS);
                listener.onSynthesizeDataArrived(id, new byte[chars * bytesPerChar], Math.min(end, bag.text.length()));
            }
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        if (current == bag) main.postDelayed(speakNextChar, charMillis());
    }

    /** How long one character takes: 250 ms at the default speed 5, faster up to 9. */
    private long charMillis() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (RuntimeException ignored) {
        }
        return 2500L / (5 + Math.max(0, Math.min(15, speed)));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
