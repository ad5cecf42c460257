/*
 * Read-only tip post with its text, author nickname and avatar, display time, sort key and comment
 * count, plus any attached images.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

/**
 * 爆料
 */
public class BrokeBean {

    private int id;
    private String content;
    private String nickName;
    private String userHead;
    private String showTime;
    private String timeSort;
    private int commentCount;
    /**
     * Attached images use the same ImageListBean type that serves upload results and detail
     * pictures.
     */
    private List<ImageListBean> imageList;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTimeSort() {
        return timeSort;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }
}
