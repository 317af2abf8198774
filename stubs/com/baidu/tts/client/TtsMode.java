// Stand-in for Baidu TTS (not served): online only, or online with offline model files.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    MIX
}
