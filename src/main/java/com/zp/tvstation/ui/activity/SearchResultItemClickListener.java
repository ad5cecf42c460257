/*
 * Routes AdapterView item clicks on the search result screen to SearchResultActivity.onItemClick,
 * keeping a strong reference to the activity for as long as the view keeps the listener.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchResultActivity activity;

    private SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The factory returns only the interface type, so callers cannot reach the activity through
     * it.
     */
    public static AdapterView.OnItemClickListener create(SearchResultActivity activity) {
        return new SearchResultItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position and row id pass through unchanged. Header rows, if any, count in position.
        activity.onItemClick(adapterView, view, position, id);
    }
}
