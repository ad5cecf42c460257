/*
 * Wraps NewDetailActivity as a ParallelRequest.Task that runs loadComments, the counterpart of
 * NewDetailPrimaryCallback, which runs loadNewDetail on the same activity type.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

final class NewDetailSecondaryCallback implements ParallelRequest.Task {
    private final NewDetailActivity activity;

    private NewDetailSecondaryCallback(NewDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(NewDetailActivity activity) {
        return new NewDetailSecondaryCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean showLoading) {
        // The callback goes straight to loadComments; this task does not report a result itself.
        activity.loadComments(resultCallback, showLoading);
    }
}
