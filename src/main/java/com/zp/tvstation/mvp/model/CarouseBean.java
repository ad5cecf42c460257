/*
 * Holds one carousel entry as a mutable bean: a title, an image URL, a numeric page type, two link
 * ids and a URL, each with a plain getter and setter. It also keeps a lazily created shared
 * instance and an inner wrapper that holds a list of entries.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

public class CarouseBean {
    /**
     * pageType : 0 文章  1 栏目  2获取栏目下所有视频  3轮播
     */

    private String title;
    private String imageUrl;
    private int pageType;
    private String linkId;
    private String subLinkId;
    private String url;

    public static CarouseBean instance;

    /**
     * Creates the shared instance on the first call. The null check is repeated inside the lock so
     * that two threads racing past the outer check still build only one object. Because the field
     * is public and writable, this returns whatever was last assigned to it once it is non-null.
     */
    public static CarouseBean getInstance() {
        if (instance == null) {
            synchronized (CarouseBean.class) {
                if (instance == null) {
                    instance = new CarouseBean();
                }
            }
        }
        return instance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getSubLinkId() {
        return subLinkId;
    }

    public void setSubLinkId(String subLinkId) {
        this.subLinkId = subLinkId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CarouseBean{" +
                "title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", pageType=" + pageType +
                ", linkId='" + linkId + '\'' +
                ", subLinkId='" + subLinkId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * As a non-static inner class, each CarouseBeanTemp can only be created through an enclosing
     * CarouseBean instance.
     */
    public class CarouseBeanTemp {

        private List<CarouseBean> list;

        public List<CarouseBean> getList() {
            return list;
        }

        public void setList(List<CarouseBean> list) {
            this.list = list;
        }

    }
}
