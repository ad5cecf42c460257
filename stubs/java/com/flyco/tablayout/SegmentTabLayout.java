// Stand-in for FlycoTabLayout's SegmentTabLayout: a row of TextView segments from setTabData. The
// current segment is filled with the mark colour; a click selects a segment and tells the
// OnTabSelectListener (onTabReselect when it was already current).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    /**
     * The colours are fixed in this stub; FlycoTabLayout takes them from tl_ XML attributes, which
     * this constructor ignores.
     */
    private static final int MARK_COLOR = 0xFFE60012;
    private static final int PLAIN_COLOR = 0xFFFFFFFF;

    private OnTabSelectListener listener;
    private boolean spaceEqual;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // This stub calls the listener without a null check, so a click before
            // setOnTabSelectListener throws NullPointerException; FlycoTabLayout skips the call
            // when no listener is set.
            tab.setOnClickListener(v -> {
                if (position == current) {
                    listener.onTabReselect(position);
                } else {
                    setCurrentTab(position);
                    listener.onTabSelect(position);
                }
            });
            addView(tab, tabParams());
        }
        setCurrentTab(current);
    }

    public void setTabSpaceEqual(boolean equal) {
        spaceEqual = equal;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LayoutParams tabParams() {
        return spaceEqual ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? MARK_COLOR : PLAIN_COLOR);
            tab.setTextColor(i == position ? PLAIN_COLOR : MARK_COLOR);
        }
    }
}
