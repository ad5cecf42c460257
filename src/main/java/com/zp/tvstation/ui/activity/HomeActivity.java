/*
 * Home feed with a search bar and a paged list. The search label shows the keyword from the system
 * properties, and a tap opens SearchActivity. HomeAdapter's listener sends each item type to a
 * detail or list screen. createDataLoader runs the first news page and the home page through
 * CombinedCallback inside a ParallelRequest. Later pages load news for homeModel's channel id,
 * from the time-sort cursor of the last NewsBean. onDestroy cancels both presenters.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.mvp.callback.CombinedCallback;
import com.zp.tvstation.mvp.callback.ParallelRequest;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ActivityBean;
import com.zp.tvstation.mvp.model.CarouseBean;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request.HomePresenter;
import com.zp.tvstation.mvp.request.CategoryNewsListPresenter;
import com.zp.tvstation.ui.adapter.HomeAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class HomeActivity extends PageActivity<Object> {
    @Bind(R.id.relativeLayoutSearch)
    RelativeLayout relativeLayoutSearch;

    @Bind(R.id.tvSearchKey)
    TextView tvSearchKey;

    private HomePresenter homeModel = new HomePresenter();
    private CategoryNewsListPresenter newsListModel = new CategoryNewsListPresenter();
    private String lastTimeSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without system properties, the label keeps the text from its layout.
        if (SysPropertyHolder.getInstance().hasSysProperty()) {
            ZpAppBean bean = SysPropertyHolder.getInstance().getSysProperty();
            tvSearchKey.setText(bean.getSearchkey());
        }

    }

    @Override
    public boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected BaseAdapter createAdapter() {
        HomeAdapter adapter = new HomeAdapter(this);
        adapter.setOnHomeItemClickListener(new HomeAdapter.OnHomeItemClickListener() {

            @Override
            public void onCarouselClick(CarouseBean bean) {
                // A carousel item opens through LoginHelper with its page type, link ids, url and
                // title.
                LoginHelper.openCarousel(HomeActivity.this, bean.getPageType(), bean.getLinkId(), bean.getSubLinkId(),
                        bean.getUrl(), bean.getTitle());
            }

            /**
             * 模块点击 用ModualBean对象进行处理
             *
             */
            @Override
            public void onModualClick(ModualBean bean) {
                LoginHelper.openModual(HomeActivity.this, bean);
            }

            @Override
            public void onActivityClick(ActivityBean bean) {
                // Activity, news and video items all open the same detail call with their channel
                // id and item id.
                LoginHelper.openDetail(HomeActivity.this, bean.getChannelId(), bean.getId(), false);

            }

            /**
             * 新闻板块点击事件
             *
             */
            @Override
            public void onNewsClick(NewsBean bean) {
                LoginHelper.openDetail(HomeActivity.this, bean.getChannelId(), bean.getId(), false);

            }

            /**
             * 视频版块点击事件
             *
             */
            @Override
            public void onVideoClick(VideoBean bean) {
                LoginHelper.openDetail(HomeActivity.this, bean.getChannelId(), bean.getId(), false);

            }

            /**
             * 新闻列表点击事件
             *
             */
            @Override
            public void onNewsItemClick(NewsBean bean) {
                // The item is printed to standard output before its detail screen opens, as in
                // onVideoItemClick.
                System.out.println("NewsBean is " + bean.toString());
                LoginHelper.openDetail(HomeActivity.this, bean.getChannelId(), bean.getId(), false);
            }

            /**
             * 视频列表点击事件
             *
             */
            @Override
            public void onVideoItemClick(VideoBean bean) {
                System.out.println("data is " + bean.toString());
                LoginHelper.openDetail(HomeActivity.this, bean.getChannelId(), bean.getId(), false);
            }

            /**
             * 跳转到全部视频或者新闻列表
             *
             */
            @Override
            public void onMoreClick(boolean isVideo) {
                // Both list screens get needbar true and categoryId 0; only the news list also
                // gets channelId 1.
                if (isVideo) {
                    Intent intent = new Intent(HomeActivity.this, VideoAllListActivity.class);
                    intent.putExtra("needbar", true);
                    intent.putExtra("categoryId", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, NewsAllListActivity.class);
                    intent.putExtra("needbar", true);
                    intent.putExtra("categoryId", 0);
                    intent.putExtra("channelId", 1);
                    startActivity(intent);
                }
            }
        });
        return adapter;
    }

    @Override
    protected ResultCallback<Object> createDataLoader() {
        ResultCallback<Object> combinedCallback = super.createDataLoader();
        // The base callback is wrapped in CombinedCallback before ParallelRequest, so the news
        // first page and the home page report into one callback.
        combinedCallback = new CombinedCallback<>(combinedCallback);
        ParallelRequest request = new ParallelRequest(combinedCallback);
        request.addTask(this::loadNewsFirstPage);
        request.addTask(this::loadHomePage);
        return request;
    }

    void loadNewsFirstPage(ResultCallback callback, boolean isPullToRefresh) {
        // Uses the fixed value 1 where later pages pass homeModel.getChannelId(), and an empty
        // cursor.
        newsListModel.loadNews(callback, 0, 1, "", isPullToRefresh);
    }

    void loadHomePage(ResultCallback callback, boolean isPullToRefresh) {
        homeModel.loadHome(callback, isPullToRefresh);
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isPullToRefresh) {
        if (page == 1) {
            lastTimeSort = "";
        }
        // Page 1 here calls loadHome alone with the given callback; it does not run the
        // ParallelRequest built in createDataLoader.
        if (page == 1) {
            homeModel.loadHome(callback, isPullToRefresh);
        } else {
            int channelId = homeModel.getChannelId();

            // Example: if the last item is a NewsBean with time sort "T", the next request starts
            // from "T". If it is any other type, the cursor keeps its previous value, which is
            // empty right after page 1.
            if (getAdapter() != null && getAdapter().getDataSize() > 0) {
                int size = getAdapter().getData().size();
                if (getAdapter().getData().get(size - 1) instanceof NewsBean) {
                    lastTimeSort = ((NewsBean) getAdapter().getData().get(size - 1)).getTimeSort();
                }
            }
            newsListModel.loadNews(callback, 0, channelId, lastTimeSort, isPullToRefresh);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are cancelled after the base teardown.
        newsListModel.cancel();
        homeModel.cancel();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        // The title is cleared and the logo stands in for it.
        toolbar.setLogo(R.mipmap.icon_mainlogo);

    }

    @OnClick(R.id.relativeLayoutSearch)
    public void onViewClicked() {
        // The search bar opens SearchActivity without passing the keyword shown in tvSearchKey.
        startActivity(new Intent(HomeActivity.this, SearchActivity.class));
    }
}
