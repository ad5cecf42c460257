package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * ParallelRequest task that loads the article detail of the video. It keeps a strong
 * reference to the activity while the request holds it.
 */
final class VideoDetailPrimaryCallback implements ParallelRequest.Task {
    private final VideoDetailActivity activity;

    private VideoDetailPrimaryCallback(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    public static ParallelRequest.Task create(VideoDetailActivity videoDetailActivity) {
        return new VideoDetailPrimaryCallback(videoDetailActivity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean isRefresh) {
        // The callback and flag pass through unchanged.
        activity.loadNews(resultCallback, isRefresh);
    }
}
