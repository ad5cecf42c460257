/*
 * Read-only pair of a category id and its display title, with no setters.
 */
package com.zp.tvstation.mvp.model;

/**
 * 新闻/视频分类
 */
public class CategoryBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
