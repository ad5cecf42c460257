/*
 * Wraps a BrokeDetailActivity as a ParallelRequest.Task so its detail load can run beside other
 * tasks; the callback and refresh flag given to run reach the activity unchanged.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * Parallel load task that forwards to BrokeDetailActivity#loadBroke.
 */
final class BrokeDetailPageLoader implements ParallelRequest.Task {

    private final BrokeDetailActivity activity;

    private BrokeDetailPageLoader(BrokeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so instances come only from this factory, typed as the task
     * interface; the activity reference is kept for as long as the task exists.
     */
    public static ParallelRequest.Task create(BrokeDetailActivity activity) {
        return new BrokeDetailPageLoader(activity);
    }


    @Override
    public void run(ResultCallback callback,boolean isRefresh) {
        activity.loadBroke(callback,isRefresh);
    }
}
