/*
 * Read-only comment record that carries its author, reply fields and the article it sits under.
 * CommentBeanTemp is a non-static inner class, so it can only be created through an enclosing
 * CommentBean. The lazily created shared instance exists to be that enclosing object.
 */
package com.zp.tvstation.mvp.model;

/**
 * 评论
 */
public class CommentBean {

    private int id;
    private String content;
    private String nickName;
    private String userHead;
    private String showTime;
    private String timeSort;
    private String parentName;
    private String replyContent;
    private int replyCount;
    private int articleId;
    private int channelId;
    private String articleTitle;
    private String articleImage;
    private String categoryName;

    /**
     * The shared instance's own fields stay at their defaults; no getter here is meant to be read
     * from it.
     */
    private static CommentBean instance;

    /**
     * 共享实例，只用来创建内部类 CommentBeanTemp
     */
    public static synchronized CommentBean getInstance() {
        if (instance == null) {
            instance = new CommentBean();
        }
        return instance;
    }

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

    public String getParentName() {
        return parentName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 列表中的一个条目，用 getInstance().new CommentBeanTemp() 创建
     */
    public class CommentBeanTemp {

        /**
         * Each CommentBeanTemp wraps exactly one comment. It never reads the fields of its
         * enclosing instance, so every wrapper can share the same outer object.
         */
        private CommentBean cbTemp;

        public CommentBean getCbTemp() {
            return cbTemp;
        }

        public void setCbTemp(CommentBean cbTemp) {
            this.cbTemp = cbTemp;
        }
    }
}
