/*
 * Wraps one image tile of an activity list. The inflating constructor delegates to the View
 * constructor, whose ButterKnife.bind call fills ivActivityIcon for the getter.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

/**
 * 活动的Item的包装类
 */
public class ActivityItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.ivActivityIcon)
    ImageView ivActivityIcon;

    public ActivityItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ActivityItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so parent only provides layout params.
        this(inflater.inflate(R.layout.item_activity_zp, parent, false));
    }

    public ImageView getIvActivityIcon() {
        return ivActivityIcon;
    }
}
