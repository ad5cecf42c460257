/*
 * Shows news for the session user in a paged list. Each page is loaded from NewsListPresenter with
 * the session user id, using the timeSort of the last loaded item as the cursor. Tapping an item
 * opens its detail through LoginHelper.openDetail.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.request.NewsListPresenter;
import com.zp.tvstation.ui.adapter.NewListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class CollectionListActivity extends PageActivity<NewsBean> {
    private NewsListPresenter collectionLoader = new NewsListPresenter();
    private String lastTimeSort = "";

    @Override
    protected BaseAdapter createAdapter() {
        NewListAdapter adapter = new NewListAdapter(this);
        adapter.setListener(new NewListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(NewsBean news) {
                // The item's channel id and news id select the detail screen.
                LoginHelper.openDetail(CollectionListActivity.this, news.getChannelId(), news.getId(), false);
            }
        });
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    protected void loadPage(int pageNumber, ResultCallback callback, boolean refresh) {
        // The user id is read from the session for every page, not stored.
        int loginId = UserSession.getInstance().getUserInfo().getNewId();
        // The last loaded NewsBean's timeSort becomes the cursor; page 1 resets it to empty so a
        // reload starts from the beginning.
        if (getAdapter() != null && getAdapter().getDataSize() > 0) {
            int count = getAdapter().getData().size();
            NewsBean news = (NewsBean) getAdapter().getData().get(count - 1);
            lastTimeSort = news.getTimeSort();
        }
        if (pageNumber == 1) {
            lastTimeSort = "";
        }
        collectionLoader.loadNews(callback, loginId, lastTimeSort, refresh);
    }

    @Override
    protected void onDestroy() {
        // The presenter is cancelled before the base teardown runs.
        collectionLoader.cancel();
        super.onDestroy();
    }
}
