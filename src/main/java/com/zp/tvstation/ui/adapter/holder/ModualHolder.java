/*
 * Wraps an inflated item_recycleview row and hands out the RecyclerView it contains.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class ModualHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Binding here covers both constructors, since the inflater constructor delegates to this one.
     */
    public ModualHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    /**
     * Inflating with attachToRoot false leaves adding the view to parent to the caller.
     */
    public ModualHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_recycleview, parent, false));
    }

}
