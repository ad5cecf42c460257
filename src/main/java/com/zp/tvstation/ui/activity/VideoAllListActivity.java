/*
 * Tabbed list of video categories. onCreate reads from the intent which category to open and
 * whether a back icon is wanted, then loads the categories. Each loaded category becomes a
 * VideoListFragment page in the pager with a tab tied to it, and the page whose id matches the
 * requested category is selected. A failed load shows the error state, and onReload repeats the
 * load.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.CategoryBean;
import com.zp.tvstation.mvp.request.CategoryPresenter;
import com.zp.tvstation.ui.adapter.FragmentAdapter;
import com.zp.tvstation.ui.base.StateActivity;
import com.zp.tvstation.ui.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoAllListActivity extends StateActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    /**
     * Reused across loads: createFragments clears and refills it, so every adapter gets this same
     * list instance.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private boolean showNavigationIcon;
    private int categoryId;

    private CategoryPresenter presenter = new CategoryPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videolist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the extra is absent; the first page is then shown unless some
        // category has id 0.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        showNavigationIcon = getIntent().getBooleanExtra("needbar", false);
        // With needbar true the back icon is shown; otherwise the navigation icon is cleared.
        if (showNavigationIcon) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.mipmap.icon_back);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(null);
        }

        loadCategories(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone must not touch its views.
        presenter.cancel();
        super.onDestroy();
    }

    private void loadCategories(boolean reset) {
        presenter.loadCategories(new ResultCallback<CategoryBean>() {
            @Nullable
            @Override
            public void onSuccess(List<CategoryBean> results) {
                mTabLayout.setVisibility(View.VISIBLE);
                setupPages(results);
            }

            // Unlike onSuccess, this callback ignores a null list.
            @Override
            public void onPage(long responseDate, List<CategoryBean> results) {
                if (results != null) {
                    mTabLayout.setVisibility(View.VISIBLE);
                    setupPages(results);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Shows the error state. onReload() retries the same request.
                showError();
            }
        }, reset, 2);
    }

    private void setupPages(List<CategoryBean> categories) {
        showContent();
        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), createFragments(categories));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // If ids repeat, the last match wins; with no match the first page stays selected. For
        // example, categoryId 7 with ids [3, 7, 9] selects index 1.
        int select = 0;
        for (int i = 0; i < categories.size(); i++) {
            if(categories.get(i).getId() == categoryId){
                select = i;
            }
        }

        mViewPager.setCurrentItem(select);
    }

    private List<Fragment> createFragments(List<CategoryBean> categories) {
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            Fragment fragment = new VideoListFragment();
            Bundle args = new Bundle();
            // Each page receives its category's title and id as arguments.
            args.putString("topname", categories.get(i).getTitle() );
            args.putInt("categoryId", categories.get(i).getId());

            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public void onReload() {
        // Reloads with reset false, the same as the first load.
        super.onReload();
        loadCategories(false);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
    }
}
