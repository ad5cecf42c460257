/*
 * Read-only release record made of three strings: version, release notes and download address.
 * None of them are checked for null here.
 */
package com.zp.tvstation.mvp.model;

/**
 * 最新安装包版本：版本号、更新说明、下载地址
 */
public class ApkVersionBean {

    private String version;
    private String message;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
