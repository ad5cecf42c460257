/*
 * Forwards touch events from a view to SearchActivity.onKeywordTouch and returns that method's
 * answer.
 */
package com.zp.tvstation.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    private final SearchActivity activity;

    private SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(SearchActivity activity) {
        return new SearchTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A true result consumes the touch, so the view's own onTouchEvent is not called.
        return activity.onKeywordTouch(view, motionEvent);
    }
}
