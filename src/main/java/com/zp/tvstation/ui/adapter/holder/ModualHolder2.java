/*
 * Holds an item_recycleview2 row and exposes its ViewPager and the LinearLayout bound from
 * R.id.points, which getGroup returns.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class ModualHolder2 extends BaseAdapter.BaseHolder {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Bound from R.id.points although the field is named group. The binder refers to both the id
     * and the field name, so renaming either one means changing it there too.
     */
    @Bind(R.id.points)
    LinearLayout group;

    public ModualHolder2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    public LinearLayout getGroup() {
        return group;
    }

    public ModualHolder2(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_recycleview2, parent, false));
    }

}
