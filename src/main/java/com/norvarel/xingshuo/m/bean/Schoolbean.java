/*
 * Holds five String values for one school (id, title, slug, thumb and url) through plain getters
 * and setters. Nothing is parsed, so id stays text and any field not yet set reads as null.
 */
package com.norvarel.xingshuo.m.bean;

public class Schoolbean {
    private String id;
    private String title;
    private String slug;
    private String thumb;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
