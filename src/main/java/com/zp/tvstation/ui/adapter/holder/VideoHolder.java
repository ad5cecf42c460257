/*
 * Wraps a row inflated from item_recycleview_nomore whose only bound view is a nested
 * RecyclerView. Binding happens in the view constructor right after BaseHolder receives the row.
 * The RecyclerView is exposed through getVideoRecyclerview so callers can configure it.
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

/**
 * 视频recyclerview的壳子
 */
public class VideoHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.recyclerview)
    RecyclerView videoRecyclerview;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public VideoHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflates without attaching to parent; the one-argument constructor then binds the field.
        this(layoutInflater.inflate(R.layout.item_recycleview_nomore, parent, false));
    }

    /**
     * Returns null before binding completes or after the binder's unbind.
     */
    public RecyclerView getVideoRecyclerview() {
        return videoRecyclerview;
    }
}
