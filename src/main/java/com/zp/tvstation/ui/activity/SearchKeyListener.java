/*
 * Forwards key events from a view to SearchActivity.onKeywordKey and returns whatever that method
 * decides.
 */
package com.zp.tvstation.ui.activity;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
    private final SearchActivity activity;

    private SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(SearchActivity activity) {
        return new SearchKeyListener(activity);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A true result marks the key event as consumed, so the view's default key handling is
        // skipped.
        return activity.onKeywordKey(view, keyCode, keyEvent);
    }
}
