/*
 * Read-only notification entry holding a title, content, display time and sort key, plus the
 * fields that point to the linked content.
 */
package com.zp.tvstation.mvp.model;

/**
 * 消息，type/channelId/linkId/url 指向要打开的内容
 */
public class MessageBean {

    private String title;
    private String content;
    private String showTime;
    private String timeSort;
    /**
     * linkId is a String while type and channelId are ints, so the link target is compared as
     * text.
     */
    private String linkId;
    private int type;
    private int channelId;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTimeSort() {
        return timeSort;
    }

    public String getLinkId() {
        return linkId;
    }

    public int getType() {
        return type;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getUrl() {
        return url;
    }
}
