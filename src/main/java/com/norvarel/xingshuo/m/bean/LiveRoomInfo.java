/*
 * Holds the details of one live room for display and connection: host nickname and avatar, title,
 * stream, a single rtmp String, type flags, votes_total, a socket url and handle, and an Extra
 * shared with LivePlayerInfo. Unlike LivePlayerInfo, it is not Serializable and holds the play
 * address as a plain String rather than a Pull object. Code that copies values between the two
 * classes must read pull.getRtmp() on one side and getRtmp() on the other.
 */
package com.norvarel.xingshuo.m.bean;

public class LiveRoomInfo {
    private String nickname;
    private String avatar;
    private String title;
    private String stream;
    /**
     * A flat String, so reading it needs only a null check, unlike LivePlayerInfo's two-step
     * getPull().getRtmp().
     */
    private String rtmp;
    private String live_type;
    private String link_mic;
    /**
     * Kept as text; compare or add it only after parsing, because "100" is less than "99" under
     * String.compareTo.
     */
    private String votes_total;
    private String socket_url;
    /**
     * Stored as the reference it was given, with no copy, so the holder and the caller share the
     * same Socketinfo instance.
     */
    private Socketinfo socket_handle;
    /**
     * Reuses LivePlayerInfo.Extra, which is Serializable even though this class is not; getExtra
     * returns the stored instance itself, so changes made through it affect this room.
     */
    private LivePlayerInfo.Extra extra;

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

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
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

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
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

    public LivePlayerInfo.Extra getExtra() {
        return extra;
    }

    public void setExtra(LivePlayerInfo.Extra extra) {
        this.extra = extra;
    }
}
