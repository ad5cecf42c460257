// Stand-in for FlycoTabLayout's SlidingTabLayout: a scrolling strip with one TextView tab per page
// of a ViewPager (titles from the adapter's getPageTitle). The selected tab has its own colour;
// a click on a tab moves the pager and the pager moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The colours are fixed in this stub, whereas FlycoTabLayout reads its text and indicator
     * colours from tl_ XML attributes.
     */
    private static final int SELECTED_COLOR = 0xFFE60012;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout strip;
    private ViewPager pager;
    private boolean spaceEqual;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabSpaceEqual(boolean equal) {
        spaceEqual = equal;
        setFillViewport(equal);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab, tabParams());
        }
        onPageSelected(pager.getCurrentItem());
    }

    private LinearLayout.LayoutParams tabParams() {
        return spaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Empty in this stub, so tab colours and scrolling change only in onPageSelected;
     * FlycoTabLayout's SlidingTabLayout follows the drag here, moving its indicator as the pager
     * scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
