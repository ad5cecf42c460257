/*
 * Binds one history row's click to its adapter: the listener stores the SearchHistoryAdapter and
 * the SearchHistoryHolder it was created for, and on click hands that holder and the clicked view
 * to the adapter's onItemClick.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;

final class SearchHistoryClickListener implements View.OnClickListener {
    private final SearchActivity.SearchHistoryAdapter adapter;
    /**
     * The holder object itself is passed at click time, not a copy of its contents, so the adapter
     * sees whatever the holder contains when the click happens.
     */
    private final SearchActivity.SearchHistoryHolder holder;

    private SearchHistoryClickListener(SearchActivity.SearchHistoryAdapter searchHistoryAdapter, SearchActivity.SearchHistoryHolder searchHistoryHolder) {
        this.adapter = searchHistoryAdapter;
        this.holder = searchHistoryHolder;
    }

    public static View.OnClickListener create(SearchActivity.SearchHistoryAdapter searchHistoryAdapter, SearchActivity.SearchHistoryHolder searchHistoryHolder) {
        return new SearchHistoryClickListener(searchHistoryAdapter, searchHistoryHolder);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(holder, view);
    }
}
