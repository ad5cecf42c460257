package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes result-list clicks to the activity.
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchResultActivity activity;

    private SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(SearchResultActivity activity) {
        return new SearchResultItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i and row id j pass through unchanged. Header rows, if any, count in i.
        activity.onItemClick(adapterView, view, i, j);
    }
}
