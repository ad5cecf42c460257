/*
 * Bundles what one home screen load carries: carousel, module, activity, video and news lists, a
 * single top video and top news item, three section name strings and two flags. Everything is
 * exposed through plain getters and setters with no logic between them.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

public class HomeBean {

    private boolean isVideo1;//头条是否视频或新闻
    private boolean isVideo2;//焦点图是否视频或新闻

    /**
     * Setters keep the list reference they are given and getters return it unchanged. Edits made
     * through a returned list therefore show up in this bean and for anyone else holding that
     * list.
     */
    private List<CarouseBean> carouselList;
    private List<ModualBean> modualList;
    private List<ActivityBean> activityList;
    private List<VideoBean> videoList;
    private List<NewsBean> newsList;
    /**
     * Both top items can be set at the same time; nothing here makes them exclusive or ties them
     * to the two flags.
     */
    private VideoBean topVideo;
    private NewsBean topNews;
    private String activityName;
    private String newName;
    private String videoName;

    public List<CarouseBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouseBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<ModualBean> getModualList() {
        return modualList;
    }

    public void setModualList(List<ModualBean> modualList) {
        this.modualList = modualList;
    }

    public List<ActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public VideoBean getTopVideo() {
        return topVideo;
    }

    public void setTopVideo(VideoBean topVideo) {
        this.topVideo = topVideo;
    }

    public NewsBean getTopNews() {
        return topNews;
    }

    public void setTopNews(NewsBean topNews) {
        this.topNews = topNews;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Under JavaBean naming, this getter and setVideo1 describe a boolean property called video1,
     * not isVideo1; the same holds for video2 below.
     */
    public boolean isVideo1() {
        return isVideo1;
    }

    public void setVideo1(boolean video1) {
        isVideo1 = video1;
    }

    public boolean isVideo2() {
        return isVideo2;
    }

    public void setVideo2(boolean video2) {
        isVideo2 = video2;
    }
}
