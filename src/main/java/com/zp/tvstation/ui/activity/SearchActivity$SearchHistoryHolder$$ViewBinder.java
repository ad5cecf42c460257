/*
 * Binds a search history row's text view and clickable container into a SearchHistoryHolder. The
 * holder's constructor calls ButterKnife.bind with its inflated item view as source, and there is
 * no parent binder because the holder is not an activity.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zp.tvstation.R;

public class SearchActivity$SearchHistoryHolder$$ViewBinder<T extends SearchActivity.SearchHistoryHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'mSearchHistory'");
    target.mSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'mSearchHistory'");
    view = finder.findRequiredView(source, R.id.item_search_history, "field 'mItemSearchHistory'");
    target.mItemSearchHistory = finder.castView(view, R.id.item_search_history, "field 'mItemSearchHistory'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the holder's references to its row views.
    target.mSearchHistory = null;
    target.mItemSearchHistory = null;
  }
}
