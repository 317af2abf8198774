/*
 * Drives read-aloud paging in ReadingActivity2. Each finished utterance increments listenState,
 * and once that count equals the size of the utterance list, playState becomes 1. While playState
 * is 1, every finish advances the renderer a page, speaks its text and refreshes pageCurlView,
 * stopping at the last page. The other synthesizer callbacks are empty.
 */
package com.norvarel.xingshuo.view.activity;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.io.IOException;
import java.util.List;

class ReadingSpeechListener2 implements SpeechSynthesizerListener {
    final ReadingActivity2 activity;
    final List utterances;

    ReadingSpeechListener2(ReadingActivity2 activity, List list) {
        this.activity = activity;
        this.utterances = list;
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] speech, int progress) {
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
        activity.listenState++;
        // With 3 utterances, the third finish brings listenState to 3 and sets playState to 1;
        // playState is not cleared here, so later finishes keep turning pages.
        if (activity.listenState == utterances.size()) {
            activity.playState = 1;
        }
        try {
            if (activity.playState == 1) {
                activity.pageRenderer.nextPage();
                // The check follows nextPage, so reaching the last page returns before that page
                // is drawn or spoken.
                if (activity.pageRenderer.isLastPage()) {
                    return;
                }
                activity.pageRenderer.drawPage(activity.frontCanvas);
                activity.pageText = activity.pageRenderer.getPageText();
                activity.speechSynthesizer.pause();
                activity.speechSynthesizer.speak(activity.pageText);
                activity.pageCurlView.setBitmaps(activity.frontBitmap, activity.frontBitmap);
                activity.pageCurlView.refreshPage();
                AppLog.logError("####下一页bookcontent", "" + activity.pageText.length());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
    }

    @Override
    public void onSynthesizeStart(String s) {
    }

    @Override
    public void onSynthesizeFinish(String s) {
    }
}
