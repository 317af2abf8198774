/*
 * Keeps seven int values and two boolean flags behind plain getters and setters. The setters check
 * no range, so negative or very large values are stored unchanged.
 */
package com.norvarel.xingshuo.m.bean;

public class Skinbean {
    /**
     * All ints start at 0 and both booleans at false, so a fresh instance reads as every level
     * zero with open and isflip off.
     */
    private int buffing;
    private int withe;
    private int ruddy;
    private int bigEye;
    private int thinFace;
    private int shortenFace;
    private int cheekPink;
    private boolean open;
    private boolean isflip;

    public int getBuffing() {
        return buffing;
    }

    public void setBuffing(int buffing) {
        this.buffing = buffing;
    }

    public int getWithe() {
        return withe;
    }

    public void setWithe(int withe) {
        this.withe = withe;
    }

    public int getRuddy() {
        return ruddy;
    }

    public void setRuddy(int ruddy) {
        this.ruddy = ruddy;
    }

    public int getBigEye() {
        return bigEye;
    }

    public void setBigEye(int bigEye) {
        this.bigEye = bigEye;
    }

    public int getThinFace() {
        return thinFace;
    }

    public void setThinFace(int thinFace) {
        this.thinFace = thinFace;
    }

    public int getShortenFace() {
        return shortenFace;
    }

    public void setShortenFace(int shortenFace) {
        this.shortenFace = shortenFace;
    }

    public int getCheekPink() {
        return cheekPink;
    }

    public void setCheekPink(int cheekPink) {
        this.cheekPink = cheekPink;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * For the boolean field isflip the getter is isIsflip, which is the is prefix added to the
     * whole field name.
     */
    public boolean isIsflip() {
        return isflip;
    }

    public void setIsflip(boolean isflip) {
        this.isflip = isflip;
    }
}
