// Stand-in for Jude's RollViewPager library's RollPagerView: a looping carousel, a ViewPager with a
// hint view of dots on top. While attached it moves on one page every few seconds (a touch
// restarts the wait); its LoopPagerAdapter tells it which real page shows.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends FrameLayout {
    private static final long ROLL_DELAY = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };
    private ColorPointHintView hintView;
    private int hintPosition;
    private int hintCount;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Starts in the middle of the loop (LoopPagerAdapter's middle is real page 0), so both ways scroll. */
    public void setAdapter(final PagerAdapter adapter) {
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getCount() / 2, false);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pager.setCurrentItem(adapter.getCount() / 2, false);
            }
        });
    }

    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = hint;
        addView(hint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        hint.setCurrent(hintPosition, hintCount);
    }

    /** Called by LoopPagerAdapter with the real page shown and the real page count. */
    public void showHint(int position, int count) {
        hintPosition = position;
        hintCount = count;
        if (hintView != null) {
            hintView.setCurrent(position, count);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, ROLL_DELAY);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, ROLL_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
