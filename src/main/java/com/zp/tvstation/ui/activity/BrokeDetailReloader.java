/*
 * Wraps a BrokeDetailActivity as a ParallelRequest.Task so its comment load can be one of the
 * tasks a ParallelRequest runs; the task keeps the activity it was created with and calls it on
 * every run.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * Parallel load task that forwards to BrokeDetailActivity#loadComments.
 */
final class BrokeDetailReloader implements ParallelRequest.Task {

    private final BrokeDetailActivity activity;

    private BrokeDetailReloader(BrokeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build the task, since the constructor is private; each call makes a
     * new instance.
     */
    public static ParallelRequest.Task create(BrokeDetailActivity activity) {
        return new BrokeDetailReloader(activity);
    }


    /**
     * isRefresh is passed through unchanged to loadComments.
     */
    @Override
    public void run(ResultCallback callback,boolean isRefresh) {
        activity.loadComments(callback,isRefresh);
    }
}
