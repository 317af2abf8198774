/*
 * Has no accessors or constructor, so unset fields read as null, 0 and 0L.
 */
package com.norvarel.xingshuo.m.bean;

/**
 * A local music file (MusicUtils); read and written through its public fields.
 */
public class Song {
    public String song;
    public String singer;
    public String path;
    public int duration;
    public long size;
}
