/*
 * Lists the news of one category and channel passed in the Intent, loading more at the bottom with
 * the last item's timeSort as the cursor. Tapping an item opens its detail through
 * LoginHelper.openDetail with the item's channel and id.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.CategoryNewsListPresenter;
import com.zp.tvstation.ui.adapter.NewListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class NewListActivity extends PageActivity<NewsBean> {
  private CategoryNewsListPresenter newListPresenter = new CategoryNewsListPresenter();
  private String newTitle;
  private int categoryId;
  private String timeSort;
  private int channelId;

  public NewListActivity() {
    timeSort = "";
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    newTitle = getIntent().getStringExtra("newtitle");
    categoryId = getIntent().getIntExtra("categoryId", 0);
    channelId = getIntent().getIntExtra("channelId", 0);
    // The extras are read before super.onCreate, so newTitle is set by the time setupToolbar uses
    // it.
    super.onCreate(savedInstanceState);
  }

  @Override protected BaseAdapter createAdapter() {
    NewListAdapter adapter = new NewListAdapter(this);
    adapter.setListener(new NewListAdapter.ItemClickListener() {
      @Override public void onItemClick(NewsBean item) {
        LoginHelper.openDetail(NewListActivity.this, item.getChannelId(), item.getId(),
            false);
      }
    });
    return adapter;
  }

  @Override protected void loadPage(int page, ResultCallback callback, boolean showLoading) {
    if (getAdapter() != null
        && getAdapter().getDataSize() > 0) {
      int size = getAdapter().getData().size();
      // The cast assumes every item is a NewsBean. Page 1 then clears the cursor, so only later
      // pages continue after the last item.
      timeSort = ((NewsBean) getAdapter().getData().get(size - 1)).getTimeSort();
    }
    if (page == 1) {
      timeSort = "";
    }
    newListPresenter.loadNews(callback, categoryId,channelId, timeSort,  showLoading);
  }

  @Override protected void onDestroy() {
    // The pending request is cancelled before the base class tears the activity down.
    newListPresenter.cancel();
    super.onDestroy();
  }

  @Override protected void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle(newTitle);
    toolbar.setNavigationIcon(R.mipmap.icon_back);
  }
}
