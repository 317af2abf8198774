// Stand-in for Baidu TTS (not served): one utterance of a batchSpeak, its text and id.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    String text;
    String utteranceId;

    public void setText(String text) {
        this.text = text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
