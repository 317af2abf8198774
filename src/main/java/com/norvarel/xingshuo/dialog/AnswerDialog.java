/*
 * Shows one quiz question with a ten-second countdown and lets the viewer pick an answer.
 * setQuestion must be called before initViews, which copies the question's options into the
 * adapter's list and disables the background. bindListeners then starts the countdown, whose
 * listener drives the arc timer and, when it finishes, sets timeUp and calls reportStatistics.
 * Each pick goes through AnswerSelectListener, which updates selectedIndex and calls submitAnswer.
 * The helper listeners read and write the package-visible fields directly, so those fields are the
 * state they share.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.AnswerBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.v.adapter.AnswerAdapter;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.v.widget.circlprograss.ArcProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerDialog extends BaseDialog {

    ImageView answerLogo;
    TextView titleView;
    ConstraintLayout background;
    ArcProgress timer;
    RecyclerView optionList;

    /**
     * -1 means nothing is chosen yet. submitAnswer indexes options with this value, so it must
     * hold a valid position before that call.
     */
    int selectedIndex = -1;

    /**
     * If any of these three flags is true, AnswerSelectListener ignores taps.
     */
    boolean locked;
    boolean disabled;
    boolean timeUp;

    private String stream;

    QuestionBean question;
    List<AnswerBean> options;
    AnswerAdapter optionAdapter;
    LoadingDialog resultDialog;

    /**
     * Any message sent to this handler calls reportStatistics.
     */
    Handler tickHandler = new AnswerRefreshHandler(this);

    public AnswerDialog(Context context) {
        super(context);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    @Override
    public void initViews() {
        background = (ConstraintLayout) findViewById(R.id.bg);
        timer = (ArcProgress) findViewById(R.id.time);
        titleView = (TextView) findViewById(R.id.title);
        optionList = (RecyclerView) findViewById(R.id.rcv);
        answerLogo = (ImageView) findViewById(R.id.answerlogo);
        options = new ArrayList<>();
        titleView.setText(question.getQuestion_title());
        options.addAll(question.getOptions());
        optionAdapter = new AnswerAdapter(options, context);
        optionAdapter.setItemClickListener(new AnswerSelectListener(this));
        optionList.setLayoutManager(new LinearLayoutManager(context));
        optionList.setAdapter(optionAdapter);
        // Kept disabled so that taps outside the options cannot close the dialog;
        // CountdownListener.onFinish2 re-enables it.
        background.setEnabled(false);
    }

    @Override
    public void bindListeners() {
        // The countdown runs 10000 ms in 1000 ms steps, and onTick2 turns the time left into whole
        // seconds for the arc.
        CountdownHelper countdownHelper = new CountdownHelper(10 * 1000, 1 * 1000);
        countdownHelper.setListener(new CountdownListener(this));
        countdownHelper.start();
        timer.setTextDrawer(new ArcProgressTextDrawer(this));
        background.setOnClickListener(new AnswerDismissListener(this));
    }

    public void reportStatistics() {
        Map<String, String> params = new HashMap<>();
        params.put("stream", stream);
        params.put("question_id", question.getQuestion_id());
        params.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.answerstatistical(context, params, new QuestionResultListener(this));
    }

    public void submitAnswer() {
        Map<String, String> params = new HashMap<>();
        params.put("stream", stream);
        params.put("question_id", question.getQuestion_id());
        // Sends the chosen option's name; for example, selectedIndex 2 sends the name of the third
        // option.
        params.put("abcd", options.get(selectedIndex).getOption_name());
        params.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.submittheanswer(context, params, new SubmitStateListener(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_answer;
    }


}
