/*
 * Routes AdapterView item clicks to SearchActivity.onSuggestionClick, keeping a strong reference
 * to the activity for as long as the AdapterView keeps this listener.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    private SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The factory returns only the interface type, so callers cannot reach the activity through
     * it.
     */
    public static AdapterView.OnItemClickListener create(SearchActivity activity) {
        return new SearchItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // All four arguments pass through unchanged, including the row id.
        activity.onSuggestionClick(adapterView, view, position, id);
    }
}
