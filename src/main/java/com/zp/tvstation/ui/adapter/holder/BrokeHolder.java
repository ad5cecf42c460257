/*
 * Wraps one post row of the broke list, inflated from item_broke_list. It holds an avatar, user
 * name, content, time, comment count and a nested RecyclerView. ButterKnife.bind in the View
 * constructor fills the @Bind fields through BrokeHolder$$ViewBinder, and the getters return them
 * to callers.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class BrokeHolder extends BaseAdapter.BaseHolder {
    /**
     * Fields must not be private, because the binder assigns them from the same package.
     */
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvBrokeContent)
    TextView tvBrokeContent;
    @Bind(R.id.tvBrokeTime)
    TextView tvBrokeTime;
    @Bind(R.id.tvBrokeCommentNum)
    TextView tvBrokeCommentNum;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    public BrokeHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating unattached lets parent set layout params without adding the row to it.
        this(inflater.inflate(R.layout.item_broke_list, parent, false));
    }

    public BrokeHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder; before it, every field is null.
        ButterKnife.bind(this, itemView);
    }

    public CircleImageView getIvUserHead() {
        return ivUserHead;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvBrokeContent() {
        return tvBrokeContent;
    }

    public TextView getTvBrokeTime() {
        return tvBrokeTime;
    }

    public TextView getTvBrokeCommentNum() {
        return tvBrokeCommentNum;
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }
}
