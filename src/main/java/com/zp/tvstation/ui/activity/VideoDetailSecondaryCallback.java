/*
 * Wraps VideoDetailActivity as a ParallelRequest.Task that runs loadCommentList, the counterpart
 * of VideoDetailPrimaryCallback, which runs loadNews on the same activity type.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

final class VideoDetailSecondaryCallback implements ParallelRequest.Task {
    private final VideoDetailActivity activity;

    private VideoDetailSecondaryCallback(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    public static ParallelRequest.Task create(VideoDetailActivity videoDetailActivity) {
        return new VideoDetailSecondaryCallback(videoDetailActivity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean isRefresh) {
        // Both arguments pass through unchanged; this task never calls resultCallback itself.
        activity.loadCommentList(resultCallback, isRefresh);
    }
}
