/*
 * Wraps a comment detail row inflated from comment_detail: avatar, user name, content, time and
 * comment count. The inflating constructor delegates to the View constructor, where
 * ButterKnife.bind fills the fields, and getters return them. tvCommentTime has no getter.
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

public class CommentDetailHolder extends BaseAdapter.BaseHolder {

    /**
     * Package-private so the binder in this package can assign it.
     */
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvCommentContent)
    TextView tvCommentContent;
    @Bind(R.id.tvCommentTime)
    TextView tvCommentTime;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;

    public CommentDetailHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params.
        this(inflater.inflate(R.layout.comment_detail, parent, false));
    }

    public CommentDetailHolder(View itemView) {
        super(itemView);
        // Must run before any getter is used, or the getters return null.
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

    public TextView getTvCommentNum() {
        return tvCommentNum;
    }
}
