/*
 * Read-only home-page feature entry with an id, the channel it belongs to and its image address.
 * It has no setters, so its fields are only filled by reflection.
 */
package com.zp.tvstation.mvp.model;

/**
 * 首页专题条目
 */
public class ActivityBean {

    private int id;
    private int channelId;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
