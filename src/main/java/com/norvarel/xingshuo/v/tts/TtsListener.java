/*
 * Turns the synthesizer's progress callbacks into Handler messages and its other callbacks into
 * log lines, so a UI thread can follow progress without touching the synthesizer. Both progress
 * kinds go through send, which puts the number in arg1. Errors are only logged, and no message is
 * sent for them.
 */
package com.norvarel.xingshuo.v.tts;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Passes synthesizer events to a Handler: what 2 with arg1 = synthesis progress, what 1 with
 * arg1 = playback progress; the rest is logged.
 */
public class TtsListener implements SpeechSynthesizerListener {
    public static final int MSG_SPEECH_PROGRESS = 1;
    public static final int MSG_SYNTHESIZE_PROGRESS = 2;
    private static final String TAG = "TtsListener";

    /**
     * May be null; send then drops the progress, and only the log lines remain.
     */
    private final Handler handler;

    public TtsListener(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, int progress) {
        if (handler != null) {
            // obtainMessage takes a pooled Message already addressed to this handler. For playback
            // progress 42 the handler gets what 1 with arg1 42.
            Message msg = handler.obtainMessage(what);
            msg.arg1 = progress;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        AppLog.logInfo(TAG, "synthesize start " + utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
        // The audio bytes are not passed on; only the progress number reaches the handler.
        send(MSG_SYNTHESIZE_PROGRESS, progress);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        AppLog.logInfo(TAG, "synthesize finish " + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        AppLog.logInfo(TAG, "speech start " + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        send(MSG_SPEECH_PROGRESS, progress);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        AppLog.logInfo(TAG, "speech finish " + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        AppLog.logError(TAG, "error " + utteranceId + ": " + speechError);
    }
}
