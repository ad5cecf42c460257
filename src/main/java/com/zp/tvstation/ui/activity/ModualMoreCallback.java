/*
 * Wraps ModualMoreActivity as a ParallelRequest.Task whose run hands the result callback and
 * isRefresh flag unchanged to loadPageData. The activity is held strongly for as long as the task
 * is held.
 */
package com.zp.tvstation.ui.activity;

import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;

final class ModualMoreCallback implements ParallelRequest.Task {
    private final ModualMoreActivity activity;

    private ModualMoreCallback(ModualMoreActivity activity) {
        this.activity = activity;
    }

    public static ParallelRequest.Task create(ModualMoreActivity activity) {
        return new ModualMoreCallback(activity);
    }

    @Override
    public void run(ResultCallback resultCallback, boolean isRefresh) {
        activity.loadPageData(resultCallback, isRefresh);
    }
}
