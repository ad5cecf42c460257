/*
 * Forwards key events from a view to SearchResultActivity.onKeywordKey and returns that method's
 * answer.
 */
package com.zp.tvstation.ui.activity;

import android.view.KeyEvent;
import android.view.View;

final class SearchResultKeyListener implements View.OnKeyListener {
    private final SearchResultActivity activity;

    private SearchResultKeyListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(SearchResultActivity activity) {
        return new SearchResultKeyListener(activity);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key event, so the view's default key handling does not run;
        // false lets it continue.
        return activity.onKeywordKey(view, keyCode, keyEvent);
    }
}
