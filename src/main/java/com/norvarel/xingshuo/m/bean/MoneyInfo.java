/*
 * Describes one balance change entry: change_type, change_money, change_votes, remark, describe
 * and create_time as Strings, an int imageId and an empty flag. Amounts stay as text, so totals or
 * signs must come from parsing, and imageId reads as 0 until it is set.
 */
package com.norvarel.xingshuo.m.bean;

public class MoneyInfo {
    private String change_type;
    /**
     * A String amount; for example, summing "1.50" and "2" needs both parsed as numbers, since
     * string concatenation would give "1.502".
     */
    private String change_money;
    /**
     * Stored alongside change_money without any link between the two; either may be null on its
     * own.
     */
    private String change_votes;
    private String remark;
    private String describe;
    private String create_time;
    /**
     * An int, so there is no null: the default 0 is what getImageId returns until setImageId runs.
     */
    private int imageId;
    /**
     * Defaults to false and is changed only by setEmpty; nothing in this class reads it.
     */
    private boolean empty;

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getChange_money() {
        return change_money;
    }

    public void setChange_money(String change_money) {
        this.change_money = change_money;
    }

    public String getChange_votes() {
        return change_votes;
    }

    public void setChange_votes(String change_votes) {
        this.change_votes = change_votes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
