/*
 * Wraps one image cell of a broke post. The inflating constructor delegates to the View one, whose
 * ButterKnife.bind call fills ivBrokeIcon for the getter.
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
 * 动态显示图片的包装类
 */
public class BrokeImageItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.ivBrokeIcon)
    ImageView ivBrokeIcon;

    public BrokeImageItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public BrokeImageItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated unattached, so parent only provides layout params.
        this(inflater.inflate(R.layout.item_broke_image, parent, false));
    }

    public ImageView getIvBrokeIcon() {
        return ivBrokeIcon;
    }
}
