/*
 * Read-only video list entry with exactly the fields of NewsBean but as a separate type. channelId
 * still marks the item as video content.
 */
package com.zp.tvstation.mvp.model;

/**
 * 视频条目，channelId 为 2 表示视频
 */
public class VideoBean {

    private int id;
    private int channelId;
    private String title;
    private String imageUrl;
    private String showTime;
    private String timeSort;

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTimeSort() {
        return timeSort;
    }
}
