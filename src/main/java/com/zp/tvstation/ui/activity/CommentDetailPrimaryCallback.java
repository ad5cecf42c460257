package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

/**
 * ParallelRequest task that delegates to the activity's comment loader. It keeps a strong
 * reference to the activity while the request holds it.
 */
final class CommentDetailPrimaryCallback implements ParallelRequest.Task {
    private final CommentDetailActivity activity;

    private CommentDetailPrimaryCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(CommentDetailActivity activity) {
        return new CommentDetailPrimaryCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean refresh) {
        // The callback and flag pass through unchanged.
        activity.loadComment(resultCallback, refresh);
    }
}
