package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * ParallelRequest task for the home news first page. It keeps a strong reference to the activity
 * while the request holds it.
 */
final class HomePrimaryCallback implements ParallelRequest.Task {
    private final HomeActivity activity;

    private HomePrimaryCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(HomeActivity activity) {
        return new HomePrimaryCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean refresh) {
        // The callback and flag pass through unchanged.
        activity.loadNewsFirstPage(resultCallback, refresh);
    }
}
