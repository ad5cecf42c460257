/*
 * Binds the current user's comment beans into list rows. Each row shows the commenter's avatar and
 * name, the comment text and time, and the article's title, category and optional image. Two taps
 * go to the listener: a tap on the whole row as a comment click, and a tap on the relativeLayNew
 * area as an action click.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.MyCommentHolder;
import com.zp.tvstation.util.HtmlUtil;
import com.zp.tvstation.util.ImageLoader;

public class MyCommentListAdapter extends BaseAdapter<MyCommentHolder, CommentBean> {

    public interface OnCommentActionListener {
        void onCommentClick(CommentBean comment);
        void onActionClick(CommentBean comment);
    }

    public OnCommentActionListener listener;

    public MyCommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(MyCommentHolder holder, final CommentBean comment, int position) {
        // An empty or null article image URL hides the thumbnail. Otherwise the thumbnail is made
        // visible again, since a recycled row may have hidden it, and is loaded with def_small as
        // the placeholder.
        if (TextUtils.isEmpty(comment.getArticleImage())) {
            holder.getIvArticleImage().setVisibility(View.GONE);
        } else {
            holder.getIvArticleImage().setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), holder.getIvArticleImage(), comment.getArticleImage(),
                    R.mipmap.def_small);
        }
        // The avatar loads through Glide directly and falls back to icon_face when the load fails.
        Glide.with(getContext()).load(comment.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        holder.getIvUserHead().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvUserName().setText(comment.getNickName());
        // Only the comment content goes through HtmlUtil.format; the other texts are set as they
        // come.
        holder.getTvCommentContent().setText(HtmlUtil.format(comment.getContent()));
        holder.getIvArticleImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvArticleTitle().setText(comment.getArticleTitle());
        holder.getTvCommentTime().setText(comment.getShowTime());
        holder.getTvArticleCategory().setText(comment.getCategoryName());
        // Both handlers are replaced on each bind, so they capture the comment this row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCommentClick(comment);
            }
        });
        holder.getRelativeLayNew().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(comment);
            }
        });
    }

    @Override
    protected MyCommentHolder createHolder(ViewGroup parent, int position) {
        return new MyCommentHolder(LayoutInflater.from(getContext()), parent);
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }
}
