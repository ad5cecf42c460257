/*
 * Hosts two pages in a ViewPager driven by a two-segment tab bar that stays in step with swiping.
 * The needbar extra shows or hides a back image, and needchange picks page 1 as the opening page
 * and passes needbofang true to the RadioFragment2 instead of the ZhiboFragment. onNewIntent
 * re-reads both flags and rebuilds the pages, so setupTabs first removes the fragments of the
 * previous build.
 */
package com.zp.tvstation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.FragmentAdapter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.ui.fragment.RadioFragment2;
import com.zp.tvstation.ui.fragment.ZhiboFragment;

import java.util.ArrayList;
import java.util.List;

public class ZhiboActivity extends ToolbarActivity
{
    /**
     * Holds the fragments of the current build; createFragments adds to and returns this same
     * list, so it must be cleared before another build.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are in page order: index 0 goes with the ZhiboFragment page and index 1 with the
     * RadioFragment2 page.
     */
    private String[] tabTitles = new String[]{"电视台","广播"};
    private boolean needBar;
    private boolean needChange;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_zhibo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        needBar = getIntent().getBooleanExtra("needbar", false);
        needChange = getIntent().getBooleanExtra("needchange", false);
        // The bound toolbar is always hidden; the back image provides navigation only when needbar
        // is true.
        toolbar.setVisibility(View.GONE);
        if(needBar){
            ivBack.setVisibility(View.VISIBLE);
        }else {
            ivBack.setVisibility(View.GONE);
        }

        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setupTabs();

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The tabs are rebuilt with the new intent's flags.
        setIntent(intent);
        needBar = intent.getBooleanExtra("needbar", false);
        needChange = intent.getBooleanExtra("needchange", false);
        ivBack.setVisibility(needBar ? View.VISIBLE : View.GONE);
        setupTabs();
    }

    private void setupTabs()
    {
        // An adapter means a previous build exists. Its views and fragments are removed and the
        // list emptied; otherwise a rebuild would leave four fragments in the list, two of them
        // stale.
        if(mViewPager.getAdapter() != null)
        {
            mViewPager.removeAllViews();

            for(int i = 0; i < fragments.size(); i++)
            {
                // Each removal is its own committed transaction, which the fragment manager runs
                // asynchronously.
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
            }

            fragments.clear();
        }
        // The adapter receives the field list itself, as filled by createFragments.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(adapter);

        mTabLayout.setTabData(tabTitles);
        mTabLayout.setTabSpaceEqual(true);
        // Tab taps move the pager and the page listener below moves the tab highlight, so both
        // controls stay on the same index.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Set after both listeners are attached; e.g. needchange true selects page 1, and the page
        // listener moves the tab to match.
        if(needChange){
            mViewPager.setCurrentItem(1);
        }else {
            mViewPager.setCurrentItem(0);
        }
    }

    private List<Fragment> createFragments()
    {
        ZhiboFragment zhiboFragment = new ZhiboFragment();
        RadioFragment2 radioFragment = new RadioFragment2();

        // Exactly one fragment gets needbofang true: the radio fragment when needchange is true,
        // the ZhiboFragment otherwise.
        Bundle radioArgs = new Bundle();
        radioArgs.putBoolean("needbofang",needChange);
        radioFragment.setArguments(radioArgs);

        Bundle zhiboArgs = new Bundle();
        zhiboArgs.putBoolean("needbofang",!needChange);
        zhiboFragment.setArguments(zhiboArgs);

        // Added in the same order as tabTitles so the tab index and page index agree.
        fragments.add(zhiboFragment);
        fragments.add(radioFragment);

        return fragments;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar)
    {
        toolbar.setTitle("");
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked()
    {
        // The back image only closes the screen.
        finish();
    }
}
