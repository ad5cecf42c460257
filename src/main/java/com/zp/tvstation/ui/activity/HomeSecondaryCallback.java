package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * ParallelRequest task for the home page. It keeps a strong reference to the activity while
 * the request holds it.
 */
final class HomeSecondaryCallback implements ParallelRequest.Task {
    private final HomeActivity activity;

    private HomeSecondaryCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(HomeActivity activity) {
        return new HomeSecondaryCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean refresh) {
        // The callback and flag pass through unchanged.
        activity.loadHomePage(resultCallback, refresh);
    }
}
