/*
 * Binds a single-type list of comments, each cast to CommentBean and shown in a CommentHolder. For
 * each row it fills in the HTML content, time, author name and avatar, shows the quoted parent
 * comment only when a parent name is present, and makes the whole row report taps to the
 * CommentListItemClickListener. bindComment and createCommentHolder are protected, so a subclass
 * can reuse or replace either step.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.CommentHolder;
import com.zp.tvstation.util.HtmlUtil;

/**
 * 评论列表
 */
public class CommentListAdapter extends BaseAdapter {


    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        // Every item is cast to CommentBean, so the list must hold only comments.
        bindComment((CommentHolder) holder, (CommentBean) object, position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }


    /**
     * 绑定评论
     *
     * @param holder
     * @param bean
     * @param position
     */
    protected void bindComment(CommentHolder holder, final CommentBean bean, int position) {
        holder.getTvCommentContent().setText(HtmlUtil.fromHtml(bean.getContent()));

        // Both branches set visibility because holders are reused; a parent name abc shows as @abc
        // with the reply text under it, and an empty or null name hides both views.
        if (!TextUtils.isEmpty(bean.getParentName())) {//有父级评论
            holder.getTvCommentParentName().setVisibility(View.VISIBLE);
            holder.getTvCommentReplyContent().setVisibility(View.VISIBLE);
            holder.getTvCommentParentName().setText("@" + bean.getParentName());
            holder.getTvCommentReplyContent().setText(bean.getReplyContent());
        } else {
            holder.getTvCommentParentName().setVisibility(View.GONE);
            holder.getTvCommentReplyContent().setVisibility(View.GONE);
        }

        holder.getTvCommentTime().setText(bean.getShowTime());
        holder.getTvUserName().setText(bean.getNickName());
        Glide.with(getContext()).load(bean.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        // The listener captures this row's bean and reads commentClickListener only when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentClickListener.onCommentClick(bean);
            }
        });
    }

    /**
     * 评论部份
     *
     * @param parent
     * @param viewType
     * @return
     */
    protected CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(getContext()), parent);
    }

    //**点击事件

    public CommentListItemClickListener commentClickListener;

    public void setCommentClickListener(CommentListItemClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public interface CommentListItemClickListener {
        void onCommentClick(CommentBean msg);
    }
}
