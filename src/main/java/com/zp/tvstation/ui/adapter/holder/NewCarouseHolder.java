/*
 * Row holder that inflates the item_carouse_detail layout and exposes its RollPagerView. The
 * inflating constructor delegates to the view constructor, which hands the row to BaseHolder
 * before binding the field.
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

public class NewCarouseHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.rollViewPager)
    RollPagerView rollViewPager;

    public NewCarouseHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Passing false gives the row the parent's layout params but does not attach it to parent.
        this(layoutInflater.inflate(R.layout.item_carouse_detail, parent, false));
    }
    public NewCarouseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RollPagerView getRollViewPager() {
        return rollViewPager;
    }
}
