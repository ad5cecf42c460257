/*
 * Detail id paired with a title. Unlike the read-only beans it has setters, so code can build and
 * fill one directly.
 */
package com.zp.tvstation.mvp.model;

/**
 * 详情页中插入的附加条，带所属详情的 id 与标题
 */
public class AddBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
