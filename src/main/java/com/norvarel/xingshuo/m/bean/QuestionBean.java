/*
 * Describes one question with its answer choices: ids and titles as Strings, type, checks and nums
 * as text, two lists of AnswerBean, and two boolean flags. It implements Serializable, so standard
 * Java serialization walks both lists as well, and every AnswerBean they hold must itself be
 * serializable or the write fails with NotSerializableException. The lists are stored and returned
 * by reference, so changing a returned list changes this question.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {
    private String aid;
    private String question_id;
    private String question_title;
    private String title;
    private String type;
    private String checks;
    private String nums;
    /**
     * option and options are separate fields of the same type; setting one leaves the other
     * untouched, so a reader must use the one that was actually filled, and either may be null.
     */
    private List<AnswerBean> option;
    private List<AnswerBean> options;
    /**
     * Its accessors are getIsBoolean and setIsBoolean, not isBoolean, so anything that finds
     * properties by getter name sees a property called isBoolean.
     */
    private boolean isBoolean;
    /**
     * Defaults to false and changes only through setSend; nothing in this class reads it.
     */
    private boolean send;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChecks() {
        return checks;
    }

    public void setChecks(String checks) {
        this.checks = checks;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public List<AnswerBean> getOption() {
        return option;
    }

    public void setOption(List<AnswerBean> option) {
        this.option = option;
    }

    public List<AnswerBean> getOptions() {
        return options;
    }

    public void setOptions(List<AnswerBean> options) {
        this.options = options;
    }

    public boolean getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
