/*
 * Full news or video detail: text fields, video address, summary, favourite flag, attached images
 * and related articles. isCollect is the only field with a setter, so the favourite state can be
 * changed in place without parsing the detail again.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

/**
 * 新闻/视频详情，isCollect 为 0 表示未收藏
 */
public class NewDetailBean {

    private int id;
    private String title;
    private String subTitle;
    private String content;
    private String showTime;
    private String imageUrl;
    private String url;
    private String videoUrl;
    private String zhaiYao;
    private int isCollect;
    private List<ImageListBean> imageList;
    /**
     * Related articles reuse NewsBean, so each of them carries the channelId that tells videos
     * apart from news.
     */
    private List<NewsBean> articleList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getZhaiYao() {
        return zhaiYao;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public List<NewsBean> getArticleList() {
        return articleList;
    }
}
