/*
 * Read-only schedule line holding a live flag, the programme name and its time as a display
 * string.
 */
package com.zp.tvstation.mvp.model;

/**
 * 节目，isLive 为 1 表示正在直播
 */
public class ProgramBean {

    private int isLive;
    private String name;
    private String time;

    public int getIsLive() {
        return isLive;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
