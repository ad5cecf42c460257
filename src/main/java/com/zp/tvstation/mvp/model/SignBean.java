/*
 * Holds a user's sign-in status as four ints: a day count, two point values and the signed-in
 * flag. It offers getters, setters and a toString that lists all four.
 */
package com.zp.tvstation.mvp.model;

public class SignBean {

    /**
     * isSignIn : 1表示已签到，0表示未签到
     */

    private int days;
    private int point;
    private int exPoint;
    /**
     * Being an int, the flag accepts any value; only 1 and 0 carry the meaning documented above,
     * and it is 0 when never set.
     */
    private int isSignIn;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getExPoint() {
        return exPoint;
    }

    public void setExPoint(int exPoint) {
        this.exPoint = exPoint;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    @Override
    public String toString() {
        return "SignBean{" +
                "days=" + days +
                ", point=" + point +
                ", exPoint=" + exPoint +
                ", isSignIn=" + isSignIn +
                '}';
    }
}
