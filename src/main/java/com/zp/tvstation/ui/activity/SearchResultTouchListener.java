/*
 * Forwards touch events from a view to SearchResultActivity.onKeywordTouch and returns that
 * method's answer.
 */
package com.zp.tvstation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultTouchListener implements View.OnTouchListener {
    private final SearchResultActivity activity;

    private SearchResultTouchListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(SearchResultActivity activity) {
        return new SearchResultTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A true result consumes the touch, so the view's own onTouchEvent is not called for it.
        return activity.onKeywordTouch(view, motionEvent);
    }
}
