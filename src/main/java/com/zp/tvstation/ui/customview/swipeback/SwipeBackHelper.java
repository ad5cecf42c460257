package com.zp.tvstation.ui.customview.swipeback;

import android.app.Activity;

/**
 * Puts a SwipeBackLayout between an activity's window and its content: create it in onCreate,
 * attach it in onPostCreate, once the content is set.
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
