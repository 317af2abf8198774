/*
 * Holds sixteen string fields with plain getters and setters and no behaviour. Nothing is checked,
 * trimmed or defaulted, so each getter returns null until its setter has run.
 */
package com.norvarel.xingshuo.m.bean;

public class BookInfo {
    private String aid;
    private String book_name;
    private String short_title;
    private String author;
    private String thumb;
    private String description;
    /**
     * Every numeric-looking value (price, score, read_count, comment_count, book_number and
     * word_number) is stored as a String. Code that sorts, sums or compares them must parse first
     * and decide what null or non-numeric text means, since as text "10" sorts before "9".
     */
    private String price;
    private String score;
    private String read_count;
    private String comment_count;
    /**
     * collection is a String too, so any meaning given to it is left to callers comparing its
     * text.
     */
    private String collection;
    private String book_number;
    private String word_number;
    /**
     * create_time is kept as raw text; no date parsing or time-zone handling is done here.
     */
    private String create_time;
    private String from_username;
    private String vip_button_name;

    /**
     * Accessors keep the snake_case field names (getBook_name, getRead_count), so a JavaBean-based
     * mapper uses these exact keys, and renaming a getter changes the key it binds.
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getBook_number() {
        return book_number;
    }

    public void setBook_number(String book_number) {
        this.book_number = book_number;
    }

    public String getWord_number() {
        return word_number;
    }

    public void setWord_number(String word_number) {
        this.word_number = word_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFrom_username() {
        return from_username;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public String getVip_button_name() {
        return vip_button_name;
    }

    public void setVip_button_name(String vip_button_name) {
        this.vip_button_name = vip_button_name;
    }
}
