// Stand-in for Baidu TTS (not served): why an utterance could not be spoken.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
