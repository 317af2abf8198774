/*
 * Turns pages during read-aloud from the speech engine's callbacks, and only the speech-finish
 * callback acts. It counts finished utterances in the activity's listenMode field. When the count
 * reaches the number of sentences, it sets speakState to 1 and turns the page: it renders the next
 * page, speaks that page's text and animates a flip. All other callbacks are empty.
 */
package com.norvarel.xingshuo.view.activity;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.io.IOException;
import java.util.List;

class ReadingSpeechListener implements SpeechSynthesizerListener {
    final ReadingActivity activity;
    /**
     * The sentence list is used only for its size, the finish count that triggers a page turn.
     */
    final List sentences;

    ReadingSpeechListener(ReadingActivity readingActivity, List sentences) {
        this.activity = readingActivity;
        this.sentences = sentences;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        AppLog.logError("#####onSpeechFinish", utteranceId);
        activity.listenMode++;
        // Equality is tested, so with 3 sentences the third finish sets speakState to 1. This
        // listener never resets listenMode.
        if (activity.listenMode == sentences.size()){
            activity.speakState = 1;
        }
        try {
            // The test is on speakState rather than on the count. Once it is 1, every later finish
            // turns another page, because this listener never sets it back.
            if (activity.speakState == 1) {
                activity.pageRenderer.prepare();
                // If the renderer reports it is finished after prepare, nothing is drawn or spoken
                // and the flip is skipped.
                if (activity.pageRenderer.isFinished()) {
                    return;
                }
                activity.pageRenderer.renderTo(activity.frontCanvas);
                activity.pageText = activity.pageRenderer.getPageText();
                activity.speechSynthesizer.pause();
                activity.speechSynthesizer.speak(activity.pageText);
                // Both page slots get the same bitmap, the front one just drawn on frontCanvas.
                activity.bookPageView.setPageBitmaps(activity.frontBitmap, activity.frontBitmap);
                activity.bookPageView.startFlip();
                AppLog.logError("####下一页bookcontent", activity.pageText.length() + "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
    }
}
