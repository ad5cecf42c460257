/*
 * Profile of the signed-in user, which UserSession stores as JSON. Only point, isSignIn and
 * signInDays have setters, so these can be updated in place and then stored again through
 * UserSession.setUserInfo.
 */
package com.zp.tvstation.mvp.model;

/**
 * 用户信息，newId 为用户 id
 */
public class UserInfoBean {

    private int newId;
    private String userName;
    private String nickName;
    private String avatar;
    private int sexCode;
    private String birthday;
    private String remark;
    private int point;
    /**
     * isSignIn is an int flag rather than a boolean.
     */
    private int isSignIn;
    private int signInDays;

    public int getNewId() {
        return newId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSexCode() {
        return sexCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRemark() {
        return remark;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }
}
