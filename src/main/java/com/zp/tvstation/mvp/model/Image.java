/*
 * Immutable wrapper around a local file path that is set once in the constructor.
 */
package com.zp.tvstation.mvp.model;

/**
 * 本地图片
 */
public class Image {

    private String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
