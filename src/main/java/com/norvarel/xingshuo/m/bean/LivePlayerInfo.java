/*
 * Carries everything a live player screen needs about one broadcast: the host's user_id, nickname
 * and avatar, stream details, counters, a socket url and handle, two Pull play addresses and an
 * Extra describing what the live belongs to. It implements Serializable, and so do the nested Pull
 * and Extra, so the whole object can be written out with standard Java serialization as long as
 * every field it reaches is serializable too. All counters stay Strings and are never parsed here.
 * Each getter returns the stored reference itself, so changing a returned Pull or Extra also
 * changes this object.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class LivePlayerInfo implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String title;
    private String stream;
    private String live_type;
    private String link_mic;
    /**
     * Kept as a String, like votes_total; a numeric check needs a parse first, and the parse fails
     * on null or non-digit text.
     */
    private String nums;
    private String votes_total;
    private String answer_id;
    private String is_follow;
    private String socket_url;
    /**
     * Java serialization writes every non-transient field, so serializing this object throws
     * NotSerializableException if socket_handle holds a value whose class is not Serializable; a
     * null here serializes without error.
     */
    private Socketinfo socket_handle;
    /**
     * pull and pull_mic share the Pull type, so each holds its own rtmp String, and either may be
     * null if it was never set.
     */
    private Pull pull;
    private Pull pull_mic;
    /**
     * Extra is also the type of LiveRoomInfo's extra, so any field added to or removed from Extra
     * changes both classes at once.
     */
    private Extra extra;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getLink_mic() {
        return link_mic;
    }

    public void setLink_mic(String link_mic) {
        this.link_mic = link_mic;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public Socketinfo getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(Socketinfo socket_handle) {
        this.socket_handle = socket_handle;
    }

    /**
     * Returns the stored Pull or null; a caller reading getPull().getRtmp() must check for null
     * first.
     */
    public Pull getPull() {
        return pull;
    }

    public void setPull(Pull pull) {
        this.pull = pull;
    }

    public Pull getPull_mic() {
        return pull_mic;
    }

    public void setPull_mic(Pull pull_mic) {
        this.pull_mic = pull_mic;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * The "pull" and "pull_mic" objects: the play address of the anchor and of the co-host.
     */
    public static class Pull implements Serializable {
        /**
         * The only field of Pull; it is null until setRtmp runs, and no format check is applied.
         */
        private String rtmp;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }

    /**
     * The "extra" object: what the live belongs to (a course chapter or an enterprise room).
     * LiveRoomInfo's "extra" has the same shape.
     */
    public static class Extra implements Serializable {
        /**
         * All four ids are independent Strings; nothing here requires one of them to be set or
         * stops two of them being set together.
         */
        private String room_id;
        private String chapter_id;
        private String company_id;
        private String course_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }
    }
}
