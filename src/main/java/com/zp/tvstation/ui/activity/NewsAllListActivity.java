/*
 * Shows the categories of one channel as tabs, each backed by a NewsListFragment that receives the
 * category and channel ids. The categories are loaded once in onCreate and again on onReload after
 * an error. Either a success or a non-null page answer builds the tabs and selects the one whose
 * id matches the categoryId extra. onDestroy cancels the last presenter created.
 */
package com.zp.tvstation.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.CategoryBean;
import com.zp.tvstation.mvp.request.CategoryPresenter;
import com.zp.tvstation.ui.adapter.FragmentAdapter;
import com.zp.tvstation.ui.base.StateActivity;
import com.zp.tvstation.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsAllListActivity extends StateActivity {

  @Bind(R.id.tabLayout) SlidingTabLayout mTabLayout;
  @Bind(R.id.viewPager) ViewPager mViewPager;
  @Bind(R.id.toolbar) Toolbar toolbar;

  private List<Fragment> fragments = new ArrayList<>();
  private int categoryId;
  private boolean needBar;
  private CategoryPresenter categoryPresenter;
  private int channelId;

  @Override protected int getLayoutId() {
    return R.layout.activity_newslist;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The toolbar is used right after this call, so it must already be bound once super.onCreate
    // returns.
    super.onCreate(savedInstanceState);
    categoryId = getIntent().getIntExtra("categoryId",0);
    channelId = getIntent().getIntExtra("channelId",0);
    needBar = getIntent().getBooleanExtra("needbar", false);
    // Both branches keep the toolbar visible. needbar only decides whether the back icon is shown.
    if (needBar) {
      toolbar.setVisibility(View.VISIBLE);
      toolbar.setNavigationIcon(R.mipmap.icon_back);
    } else {
      toolbar.setVisibility(View.VISIBLE);
      toolbar.setNavigationIcon(null);
    }
    // Loads without a loading indicator. onReload calls loadCategories again after an error.
    loadCategories(false);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private void loadCategories(boolean showLoading) {
    // A new presenter is made on each load, so onDestroy cancels only the most recent one.
    categoryPresenter = new CategoryPresenter();
    categoryPresenter.loadCategories(new ResultCallback<CategoryBean>() {
              @Nullable @Override public void onSuccess(List<CategoryBean> data) {
                mTabLayout.setVisibility(View.VISIBLE);

                setupTabs(data);
              }

              // onPage builds the same tabs as onSuccess but skips a null list.
              @Override public void onPage(long cursor, List<CategoryBean> data) {
                if (data != null) {
                  mTabLayout.setVisibility(View.VISIBLE);
                  setupTabs(data);
                }
              }

              @Override public void onError(int errorId, String errorMsg) {
                showError();
              }
            }, showLoading,
        channelId);
  }

  private void setupTabs(List<CategoryBean> data) {
    // The content is shown before the adapter is set, so the error or loading state gives way to
    // the tabs.
    showContent();
    mViewPager.setAdapter(
        new FragmentAdapter(getSupportFragmentManager(), createFragments(data)));
    mTabLayout.setViewPager(mViewPager);
    // The last category whose id equals categoryId wins, and with no match the first tab stays
    // selected. For example, ids [3, 7, 9] with categoryId 7 select index 1.
    int defaultSelect = 0;
    for(int i=0;i<data.size();i++){
      if(data.get(i).getId()==categoryId){
        defaultSelect = i;
      }
    }
    mViewPager.setCurrentItem(defaultSelect);
  }

  private List<Fragment> createFragments(List<CategoryBean> data) {
    // The same list instance is cleared and refilled on every call and then handed to the new
    // adapter.
    fragments.clear();
    for (int i = 0; i < data.size(); i++) {
      NewsListFragment fragment = new NewsListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("topname", data.get(i).getTitle());
      bundle.putInt("categoryId", data.get(i).getId());
      bundle.putInt("channelId", channelId);
      fragment.setArguments(bundle);
      fragments.add(fragment);
    }
    return fragments;
  }

  @Override public void onReload() {
    super.onReload();
    loadCategories(false);
  }

  @Override protected void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle("");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // categoryPresenter is set by the loadCategories call in onCreate, so it is non-null here once
    // onCreate has run.
    categoryPresenter.cancel();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returning false means no options menu is displayed for this screen.
    return false;
  }
}
