/*
 * Holds five lists: sider of Advertising, goodBooks and guesslike of GoodBook, and education and
 * workBooks of WorkBook. Each getter returns the stored list itself, so changes made through it
 * reach the bean, and an unset list is null.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class LearnBean {
    private List<Advertising> sider;
    private List<GoodBook> goodBooks;
    private List<GoodBook> guesslike;
    private List<WorkBook> education;
    private List<WorkBook> workBooks;

    public List<Advertising> getSider() {
        return sider;
    }

    public void setSider(List<Advertising> sider) {
        this.sider = sider;
    }

    public List<GoodBook> getGoodBooks() {
        return goodBooks;
    }

    public void setGoodBooks(List<GoodBook> goodBooks) {
        this.goodBooks = goodBooks;
    }

    public List<GoodBook> getGuesslike() {
        return guesslike;
    }

    public void setGuesslike(List<GoodBook> guesslike) {
        this.guesslike = guesslike;
    }

    public List<WorkBook> getEducation() {
        return education;
    }

    public void setEducation(List<WorkBook> education) {
        this.education = education;
    }

    public List<WorkBook> getWorkBooks() {
        return workBooks;
    }

    public void setWorkBooks(List<WorkBook> workBooks) {
        this.workBooks = workBooks;
    }
}
