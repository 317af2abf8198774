/*
 * Immutable bundle of synthesizer settings. Other classes of this package read its package-private
 * fields directly, as AutoCheckTask does with the id, keys and mode. The params map is stored as
 * given, so later changes to it show through.
 */
package com.norvarel.xingshuo.v.tts;

import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * The settings a Baidu speech synthesizer is started with: app id and keys, online or mixed mode,
 * extra parameters (the offline model files in mixed mode) and the listener.
 */
public class SpeechParams {
    final String appId;
    final String apiKey;
    final String secretKey;
    final TtsMode ttsMode;
    final Map<String, String> params;
    final TtsListener listener;

    public SpeechParams(String appId, String apiKey, String secretKey, TtsMode ttsMode,
                        Map<String, String> params, TtsListener listener) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }
}
