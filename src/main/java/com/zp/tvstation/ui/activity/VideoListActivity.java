/*
 * Lists the videos of one category page by page and opens the detail screen for a tapped video.
 * The category id and title come from the starting intent, and each page after the first is
 * requested with the time sort of the last video already loaded as its cursor.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.VideoListPresenter;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.ui.adapter.VideoListAdapter;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.base.PageActivity;
import com.zp.tvstation.util.LoginHelper;

public class VideoListActivity extends PageActivity<VideoBean>
{
    private String title;
    private int categoryId;

    private VideoListPresenter videoPresenter = new VideoListPresenter();
    private String lastTimeSort = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Read before super.onCreate so title and categoryId are set if the base class uses them
        // during its own onCreate, for example in setupToolbar.
        title = getIntent().getStringExtra("newtitle");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        VideoListAdapter videoAdapter = new VideoListAdapter(this);
        videoAdapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener()
        {
            @Override
            public void onVideoClick(VideoBean videoBean)
            {
                LoginHelper.openDetail(VideoListActivity.this, videoBean.getChannelId(), videoBean.getId(), false);
            }
        });
        return videoAdapter;
    }

    @Override
    protected void loadPage(int page, ResultCallback callback, boolean isRefresh)
    {
        // Every adapter item here is a VideoBean, so the last one is cast directly; e.g. with 20
        // videos loaded, item 19's time sort is sent for page 2.
        if(getAdapter() != null && getAdapter().getDataSize() > 0)
        {
            int dataSize = getAdapter().getData().size();
            lastTimeSort = ((VideoBean) getAdapter().getData().get(dataSize - 1)).getTimeSort();
        }
        // Page 1 always starts with an empty cursor, whatever was loaded before.
        if(page == 1)
        {
            lastTimeSort = "";
        }

        videoPresenter.loadVideos(callback, categoryId, 2, lastTimeSort, isRefresh);
    }

    @Override
    protected void onDestroy()
    {
        // Pending requests are cancelled before the base class tears the screen down.
        videoPresenter.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar)
    {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }
}
