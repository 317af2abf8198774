/*
 * Lets the user pick one item from a RecyclerView list and hands it back through
 * getSelectedQuestion after confirmation. In library mode the caller supplies the list with
 * setQuestions. Otherwise initView fetches it through loadQuestions, and QuestionBankCallback
 * appends into the same list the adapter holds. QuestionSelectListener keeps selectedIndex and the
 * items' selected flags up to date, and the sure button turns that index into selectedQuestion.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.v.adapter.QuestionAdapter;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionBankDialog extends BaseDialog implements View.OnClickListener {

    /**
     * When true, the list comes from setQuestions and no request is made; it also decides which
     * prompt the sure button shows.
     */
    private boolean libraryMode;

    private String bankId;

    /**
     * index of selected question
     */
    int selectedIndex = -1;

    QuestionAdapter adapter;

    List<QuestionBean> questions;

    RecyclerView recyclerView;

    TextView cancelView;
    TextView sureView;

    /**
     * Stays null unless sure is pressed with a selection, so a cancel or any other dismissal
     * leaves it null.
     */
    QuestionBean selectedQuestion;

    public QuestionBankDialog(Context context) {
        super(context);
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public void setQuestions(List<QuestionBean> list){
        this.questions = list;
    }

    public void setBankId(String bankId){
        this.bankId = bankId;
    }

    public void setLibraryMode(boolean libraryMode) {
        this.libraryMode = libraryMode;
    }

    public QuestionBean getSelectedQuestion() {
        return selectedQuestion;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rcv);
        sureView = findViewById(R.id.sure);
        cancelView = findViewById(R.id.cancle);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A list set before initView is used directly and shared with the adapter; otherwise an
        // empty list is created for the network load to fill.
        if (questions == null) {
            questions = new ArrayList<>();
        }
        adapter = new QuestionAdapter(questions, context);
        adapter.setItemClickListener(new QuestionSelectListener(this));
        recyclerView.setAdapter(adapter);
        if (!libraryMode) {
            loadQuestions();
        }

    }

    @Override
    public void initListener() {
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.sure:
                // With no selection the dialog stays open, and the wording of the prompt depends
                // on libraryMode.
                if (selectedIndex == -1) {
                    if (libraryMode) {
                        AppLog.showToast(context, "请选择题目");
                    } else {
                        AppLog.showToast(context, "请选择题库");
                    }
                } else {
                    selectedQuestion = questions.get(selectedIndex);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * load question list
     */
    public void loadQuestions() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("UserToken", SaveInfo.getToken(context));
        JsonDataConfig.questionbank(context,parameters,new QuestionBankCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_questionbank;
    }
}
