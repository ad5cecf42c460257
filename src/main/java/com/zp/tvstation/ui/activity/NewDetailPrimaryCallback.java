/*
 * Wraps NewDetailActivity as a ParallelRequest.Task that runs loadNewDetail and keeps a strong
 * reference to the activity while the request holds the task.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

final class NewDetailPrimaryCallback implements ParallelRequest.Task {
    private final NewDetailActivity activity;

    private NewDetailPrimaryCallback(NewDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(NewDetailActivity activity) {
        return new NewDetailPrimaryCallback(activity);
    }

    /**
     * The flag is named showLoading here and refresh in sibling tasks; its value reaches
     * loadNewDetail unchanged.
     */
    @Override
    public void run(ResultCallback resultCallback, boolean showLoading) {
        activity.loadNewDetail(resultCallback, showLoading);
    }
}
