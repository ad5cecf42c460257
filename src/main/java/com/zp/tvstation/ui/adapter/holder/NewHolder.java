/*
 * Holder for the item_recycleview_home layout, a row that carries a nested RecyclerView and a
 * RelativeLayout, both reached through getters. The view constructor binds the fields, and the
 * inflater constructor inflates without attaching and delegates to it.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class NewHolder extends BaseAdapter.BaseHolder {

    /**
     * Bound to the id recyclerview, despite the field name.
     */
    @Bind(R.id.recyclerview)
    RecyclerView newRecyclerview;
    @Bind(R.id.relativeMore)
    RelativeLayout relativeMore;


    public NewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public NewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_recycleview_home, parent, false));
    }

    public RecyclerView getNewRecyclerview() {
        return newRecyclerview;
    }

    public RelativeLayout getRelativeMore() {
        return relativeMore;
    }
}
