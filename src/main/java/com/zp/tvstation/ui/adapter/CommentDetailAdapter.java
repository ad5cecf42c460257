/*
 * Builds the list for a single comment's page: CommentBeanTemp header items first, then the
 * replies as CommentBeans. convertData puts every CommentBeanTemp before every CommentBean and
 * drops anything else. getViewType maps each item to a type, createHolder inflates a
 * CommentDetailHolder or CommentHolder for it, and bindItem casts and binds. The header shows the
 * wrapped comment's author, avatar, HTML content and reply count; tapping a reply row sends that
 * CommentBean to the listener set with setCommentClickListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.CommentDetailHolder;
import com.zp.tvstation.ui.adapter.holder.CommentHolder;
import com.zp.tvstation.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情Adapter
 * 需要区分评论和评论列表
 */
public class CommentDetailAdapter extends TypeAdapter {

    /**
     * TYPE_DETAIL is the detail header and TYPE_COMMENT is a reply. Each maps to one holder in
     * createHolder and one bind method in bindItem.
     */
    protected static final int TYPE_DETAIL = 1;
    protected static final int TYPE_COMMENT = 2;

    public CommentDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // Any other object type defaults to a reply.
        int type = TYPE_COMMENT;
        Object object = getItem(position);
        // The CommentBeanTemp test runs first, so it wins for any object that would also pass the
        // CommentBean test.
        if (object instanceof CommentBean.CommentBeanTemp) {
            type = TYPE_DETAIL;
        } else if (object instanceof CommentBean) {
            type = TYPE_COMMENT;
        }
        return type;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object object, int position) {
        // Switches on the type for the position, so each cast matches the holder createHolder
        // built for that type.
        switch (getViewType(position)) {
            case TYPE_DETAIL:
                bindDetail((CommentDetailHolder) holder, (CommentBean.CommentBeanTemp) object);
                break;
            case TYPE_COMMENT:
                bindComment((CommentHolder) holder, (CommentBean) object);
                break;

        }

    }

    /**
     * 绑定详情
     *
     * @param holder
     * @param temp
     */
    private void bindDetail(final CommentDetailHolder holder, CommentBean.CommentBeanTemp temp) {
        // The header's data comes from the CommentBean wrapped inside the temp object, read
        // through getCbTemp.
        final CommentBean cbTemp = temp.getCbTemp();
        holder.getTvUserName().setText(cbTemp.getNickName());
        Glide.with(getContext()).load(cbTemp.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        holder.getTvCommentContent().setText(HtmlUtil.fromHtml(cbTemp.getContent()));
        // The reply count is shown as plain text, so 12 becomes "12".
        holder.getTvCommentNum().setText(String.valueOf(cbTemp.getReplyCount()));
    }

    /**
     * 绑定评论
     *
     * @param holder
     * @param bean
     */
    private void bindComment(CommentHolder holder, final CommentBean bean) {
        holder.getTvCommentContent().setText(HtmlUtil.fromHtml(bean.getContent()));
        holder.getTvCommentTime().setText(bean.getShowTime());
        holder.getTvUserName().setText(bean.getNickName());
        Glide.with(getContext()).load(bean.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        // The whole reply row is clickable, and the captured bean is the one passed on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentClickListener.onCommentClick(bean);
            }
        });
    }

    @Override
    protected BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two constants.
        BaseAdapter.BaseHolder holder = null;
        switch (viewType) {
            case TYPE_DETAIL:
                holder = new CommentDetailHolder(LayoutInflater.from(getContext()), parent);
                break;
            case TYPE_COMMENT:
                holder = new CommentHolder(LayoutInflater.from(getContext()), parent);
                break;
        }
        return holder;
    }

    @Override
    protected List<Object> convertData(List list) {
        List<Object> allData;
        // A null input stays null rather than becoming an empty list.
        if (list == null) {
            allData = null;
        } else {
            allData = new ArrayList<>();
            // Two passes group headers before replies while keeping the order inside each group:
            // reply1, header, reply2 becomes header, reply1, reply2.
            for (Object object : list) {
                if (object instanceof CommentBean.CommentBeanTemp) {
                    allData.add(object);
                }
            }
            for (Object object : list) {
                if (object instanceof CommentBean) {
                    allData.add(object);
                }
            }
        }
        return allData;
    }

    //附加点击事件

    public CommentDetailClickListener commentClickListener;

    /**
     * Read at tap time, so setting it after rows are bound still takes effect.
     */
    public void setCommentClickListener(CommentDetailClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public interface CommentDetailClickListener {
        void onCommentClick(CommentBean msg);
    }
}
