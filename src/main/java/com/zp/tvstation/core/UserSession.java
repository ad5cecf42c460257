/*
 * Lazily created singleton for the signed-in user. The constructor reads the stored JSON once, so
 * isLoggedIn gives the right answer straight after a restart. setUserInfo writes through with a
 * synchronous commit, and clearUserInfo drops both the field and the stored key.
 */
package com.zp.tvstation.core;

import com.google.gson.Gson;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.util.PreferenceUtil;

/**
 * The signed-in user, kept in the preferences as JSON under "key_user_login" across restarts.
 */
public class UserSession {

    private static final String KEY_USER_LOGIN = "key_user_login";

    private static UserSession instance;

    private UserInfoBean userInfo;

    private UserSession() {
        // With nothing stored, getString yields null and Gson's fromJson on a null string returns
        // null, so userInfo stays null, which means logged out.
        userInfo = new Gson().fromJson(
                PreferenceUtil.getPreferences().getString(KEY_USER_LOGIN, null), UserInfoBean.class);
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        PreferenceUtil.getEditor().putString(KEY_USER_LOGIN, new Gson().toJson(userInfo)).commit();
    }

    public void clearUserInfo() {
        userInfo = null;
        PreferenceUtil.remove(KEY_USER_LOGIN).commit();
    }
}
