/*
 * Wraps one comment row of a broke post: avatar, user name, content, time, and the parent name,
 * reply content and reply views. Construction inflates item_broke_comment unattached, then
 * ButterKnife.bind fills the @Bind fields through BrokeCommentHolder$$ViewBinder. Each getter
 * returns one of those views unchanged.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class BrokeCommentHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvCommentContent)
    TextView tvCommentContent;
    @Bind(R.id.tvCommentTime)
    TextView tvCommentTime;
    @Bind(R.id.tvCommentParentName)
    TextView tvCommentParentName;
    @Bind(R.id.tvCommentReplyContent)
    TextView tvCommentReplyContent;
    @Bind(R.id.tvCommentReply)
    TextView tvCommentReply;

    public BrokeCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        // Delegates to the View constructor, so binding happens on the inflated row.
        this(inflater.inflate(R.layout.item_broke_comment, parent, false));
    }

    public BrokeCommentHolder(View itemView) {
        super(itemView);
        // Must follow super and precede any getter use; until it runs, every field is null.
        ButterKnife.bind(this, itemView);
    }

    public CircleImageView getIvUserHead() {
        return ivUserHead;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvCommentContent() {
        return tvCommentContent;
    }

    public TextView getTvCommentTime() {
        return tvCommentTime;
    }

    public TextView getTvCommentParentName() {
        return tvCommentParentName;
    }

    public TextView getTvCommentReplyContent() {
        return tvCommentReplyContent;
    }

    public TextView getTvCommentReply() {
        return tvCommentReply;
    }
}
