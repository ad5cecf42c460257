/*
 * Image record holding an id, a full image address and a thumbnail address; id is its only
 * writable field. A lazily created shared instance serves only as the enclosing object, because
 * the non-static inner class ImageListBeanTemp, a list wrapper, cannot be created without one.
 */
package com.zp.tvstation.mvp.model;

import java.util.List;

/**
 * 图片：上传结果、爆料与详情中的图片
 */
public class ImageListBean {

    private int id;
    private String imageUrl;
    private String thumbUrl;

    private static ImageListBean instance;

    /**
     * 共享实例，只用来创建内部类 ImageListBeanTemp
     */
    public static synchronized ImageListBean getInstance() {
        if (instance == null) {
            instance = new ImageListBean();
        }
        return instance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * 列表中的一个条目，用 getInstance().new ImageListBeanTemp() 创建
     */
    public class ImageListBeanTemp {

        /**
         * The wrapped list of images; it stays null until setList is called.
         */
        private List<ImageListBean> list;

        public List<ImageListBean> getList() {
            return list;
        }

        public void setList(List<ImageListBean> list) {
            this.list = list;
        }
    }
}
