/*
 * Adapts CommentDetailActivity to the ParallelRequest.Task interface, so a parallel request can
 * run the activity's loadCommentList step with its own result callback and refresh flag.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

final class CommentDetailSecondaryCallback implements ParallelRequest.Task {
    private final CommentDetailActivity activity;

    private CommentDetailSecondaryCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(CommentDetailActivity activity) {
        return new CommentDetailSecondaryCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean refresh) {
        // This task never calls resultCallback itself; reporting is left to loadCommentList.
        activity.loadCommentList(resultCallback, refresh);
    }
}
