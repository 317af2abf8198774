/*
 * Carries an option's text fields plus two boolean flags, open and selector, which start false and
 * change only through their setters.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field stops earlier serialized instances from reading back.
 */
public class AnswerBean implements Serializable {
    private String option_name;
    private String option_title;
    /**
     * is_check, num and nums are strings, not booleans or numbers, so callers must parse them.
     */
    private String is_check;
    private String num;
    private String nums;
    private boolean open;
    private boolean selector;

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOption_title() {
        return option_title;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
