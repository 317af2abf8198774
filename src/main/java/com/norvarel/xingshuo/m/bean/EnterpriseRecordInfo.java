/*
 * Records one enterprise session entry: room_id, stream, start_time and answer_id as Strings, plus
 * an empty flag. start_time is kept as the raw text it was given, so ordering or date arithmetic
 * needs parsing first.
 */
package com.norvarel.xingshuo.m.bean;

public class EnterpriseRecordInfo {
    private String room_id;
    private String stream;
    private String start_time;
    private String answer_id;
    /**
     * Defaults to false and is changed only by setEmpty; this class never reads it itself.
     */
    private boolean empty;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
