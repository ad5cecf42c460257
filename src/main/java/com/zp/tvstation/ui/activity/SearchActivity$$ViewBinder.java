/*
 * Binds SearchActivity's keyword field, clear icon, search label, history container and history
 * list after the parent binder's views, and nulls them on unbind. The clear icon, the search label
 * and btnHistoryClear all forward clicks to the activity's single onClick, which branches on view
 * id.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ToolbarActivity$$ViewBinder;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with an error quoting its description string when the id is missing from
    // the bound layout.
    view = finder.findRequiredView(source, R.id.actv_keyword, "field 'mKeywordActv'");
    target.mKeywordActv = finder.castView(view, R.id.actv_keyword, "field 'mKeywordActv'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
    target.mClear = finder.castView(view, R.id.iv_clear, "field 'mClear'");
    // Debouncing keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.tv_search, "field 'mSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_history, "field 'mSearchHistoryLayout'");
    target.mSearchHistoryLayout = finder.castView(view, R.id.ll_search_history, "field 'mSearchHistoryLayout'");
    view = finder.findRequiredView(source, R.id.rv_search_history, "field 'mSearchHistory'");
    target.mSearchHistory = finder.castView(view, R.id.rv_search_history, "field 'mSearchHistory'");
    // btnHistoryClear is needed only for its click listener and has no field, so unbind has
    // nothing to null for it.
    view = finder.findRequiredView(source, R.id.btnHistoryClear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the five fields assigned in bind are cleared, after the parent's.
    super.unbind(target);

    target.mKeywordActv = null;
    target.mClear = null;
    target.mSearchTv = null;
    target.mSearchHistoryLayout = null;
    target.mSearchHistory = null;
  }
}
