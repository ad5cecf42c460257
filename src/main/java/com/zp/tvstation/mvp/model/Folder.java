/*
 * Named group of local images. The constructor keeps the given list itself rather than a copy, so
 * images added through getImages change the folder; ImageSelectorActivity fills folders this way.
 */
package com.zp.tvstation.mvp.model;

import java.util.ArrayList;

/**
 * 图片目录
 */
public class Folder {

    private String name;
    private ArrayList<Image> images;

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
