/*
 * Wraps the detail view of one broke post, inflated from broke_detail: avatar, user name, content,
 * time, comment count and a nested RecyclerView. The inflating constructor delegates to the View
 * one, where ButterKnife.bind fills the fields. Getters expose the views to callers, but
 * tvBrokeTime has none.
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

public class BrokeDetailHolder extends BaseAdapter.BaseHolder {
    /**
     * Package-private so BrokeDetailHolder$$ViewBinder can write the field directly.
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

    public BrokeDetailHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only gives layout params, and the row is not added to it
        // here.
        this(inflater.inflate(R.layout.broke_detail, parent, false));
    }

    public BrokeDetailHolder(View itemView) {
        super(itemView);
        // Runs after super so the bound views are ready before any getter call.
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

    public TextView getTvBrokeCommentNum() {
        return tvBrokeCommentNum;
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }
}
