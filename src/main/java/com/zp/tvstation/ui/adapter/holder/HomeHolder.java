/*
 * A lazily created shared HomeHolder gives callers the outer object they need to construct its
 * inner CarouseHolder, which holds an item_carouse row with a RollPagerView.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class HomeHolder {

    public static HomeHolder instance;

    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * each creating an instance.
     */
    public static HomeHolder getInstance() {
        if (instance == null) {
            synchronized (HomeHolder.class) {
                if (instance == null) {
                    instance = new HomeHolder();
                }
            }
        }
        return instance;
    }

    /**
     * This class is non-static, so it needs an outer instance: HomeHolder.getInstance().new
     * CarouseHolder(inflater, parent).
     */
    public class CarouseHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.rollViewPager)
        RollPagerView rollViewPager;

        public CarouseHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_carouse, parent, false));
        }

        public CarouseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public RollPagerView getRollViewPager() {
            return rollViewPager;
        }

    }
}
