// Stand-in for Baidu TTS (not served): the outcome of SpeechSynthesizer.auth.
package com.baidu.tts.auth;

public class AuthInfo {
    private final TtsError error;

    /** errorMessage null: authorised. */
    public AuthInfo(String errorMessage) {
        this.error = errorMessage == null ? null : new TtsError(errorMessage);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public TtsError getTtsError() {
        return error;
    }

    public static class TtsError {
        private final String detailMessage;

        TtsError(String detailMessage) {
            this.detailMessage = detailMessage;
        }

        public String getDetailMessage() {
            return detailMessage;
        }
    }
}
