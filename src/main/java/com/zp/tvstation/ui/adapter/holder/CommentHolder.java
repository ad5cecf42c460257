/*
 * Row holder for one comment in a list: it inflates item_comment_list, lets ButterKnife fill six
 * view fields from it, and hands those views out through getters so an adapter can fill them.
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

public class CommentHolder extends BaseAdapter.BaseHolder {
    /**
     * The fields are package-private because the binder in this package assigns them directly, and
     * making them private would stop it compiling.
     */
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvCommentContent)
    TextView tvCommentContent;
    @Bind(R.id.tvCommentParentName)
    TextView tvCommentParentName;
    @Bind(R.id.tvCommentReplyContent)
    TextView tvCommentReplyContent;
    @Bind(R.id.tvCommentTime)
    TextView tvCommentTime;

    /**
     * Inflates against parent without attaching it (attachToRoot false), so parent only supplies
     * layout parameters. It then delegates to the View constructor, so binding happens in one
     * place.
     */
    public CommentHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_comment_list, parent, false));
    }

    public CommentHolder(View itemView) {
        super(itemView);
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

    public TextView getTvCommentParentName() {
        return tvCommentParentName;
    }

    public TextView getTvCommentReplyContent() {
        return tvCommentReplyContent;
    }

    public TextView getTvCommentTime() {
        return tvCommentTime;
    }
}
