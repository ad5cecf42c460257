/*
 * Builds a two-type list for a post's detail screen: the post first, then its comments.
 * convertData reorders the incoming list so every BrokeBean comes before every CommentBean and
 * drops any other object. getViewType then picks a type from each item's class, createHolder
 * inflates the matching holder, and bindItem casts to that holder and bean. Taps on an image in
 * the post's grid, and on a comment's reply control, are forwarded to the BrokeDetailListener set
 * with setDetailListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.mvp.model.CommentBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.BrokeCommentHolder;
import com.zp.tvstation.ui.adapter.holder.BrokeDetailHolder;
import com.zp.tvstation.util.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 吐槽详情Adapter
 * 需要区分吐槽和评论两种类型
 */
public class BrokeDetailAdapter extends TypeAdapter {

    /**
     * Each view type maps to one holder class in createHolder and one bind method in bindItem,
     * so all three must change together.
     */
    protected static final int TYPE_BROKE = 1;
    protected static final int TYPE_COMMENT = 2;

    public BrokeDetailAdapter(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // Anything that is neither a BrokeBean nor a CommentBean falls back to the comment type.
        int type = TYPE_COMMENT;
        Object object = getItem(position);
        if (object instanceof BrokeBean) {
            type = TYPE_BROKE;
        } else if (object instanceof CommentBean) {
            type = TYPE_COMMENT;
        }
        return type;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object object, int position) {
        // The switch follows getViewType for the position rather than the object passed in, so the
        // holder cast matches the holder createHolder built for that same type.
        switch (getViewType(position)) {
            case TYPE_BROKE:
                bindBroke((BrokeDetailHolder) holder, (BrokeBean) object);
                break;
            case TYPE_COMMENT:
                bindComment((BrokeCommentHolder) holder, (CommentBean) object);
                break;

        }

    }

    private void bindBroke(final BrokeDetailHolder holder, final BrokeBean bean) {
        holder.getTvUserName().setText(bean.getNickName());
        Glide.with(getContext()).load(bean.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        holder.getTvBrokeContent().setText(HtmlUtil.fromHtml(bean.getContent()));
        holder.getTvBrokeCommentNum().setText(String.valueOf(bean.getCommentCount()));

        // A new image adapter and three-column grid are made on every bind, so a reused holder
        // never keeps the previous post's images; seven images, for example, lay out as rows of 3,
        // 3 and 1.
        BrokeImageAdapter imageAdapter = new BrokeImageAdapter(getContext());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageAdapter.setImages(bean.getImageList());
        holder.getRecyclerview().setAdapter(imageAdapter);
        holder.getRecyclerview().setLayoutManager(gridLayoutManager);
        imageAdapter.setOnItemClickListener(new BrokeImageAdapter.BrokeImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position is the index inside the image grid, not the row in this list, so
                // the listener gets the tapped image's index in the post's image list.
                detailListener.onImageClick(bean.getImageList(), position);
            }
        });
    }

    /**
     * 绑定评论
     *
     * @param holder
     * @param bean
     */
    private void bindComment(BrokeCommentHolder holder, final CommentBean bean) {
        holder.getTvCommentContent().setText(HtmlUtil.fromHtml(bean.getContent()));

        // Both reply views are shown or hidden explicitly in each branch because holders are
        // reused; a parent name such as abc is shown as @abc above the quoted reply text, and an
        // empty or null name hides both.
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
        holder.getIvUserHead().setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only the reply control is clickable here, not the whole row, and it passes the comment
        // bound to this row.
        holder.getTvCommentReply().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailListener.onCommentClick(bean);
            }
        });
    }

    @Override
    protected BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        BaseAdapter.BaseHolder holder = null;
        switch (viewType) {
            case TYPE_BROKE:
                holder = new BrokeDetailHolder(LayoutInflater.from(getContext()), parent);
                break;
            case TYPE_COMMENT:
                holder = new BrokeCommentHolder(LayoutInflater.from(getContext()), parent);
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
            // Two passes group posts before comments while keeping the order inside each group:
            // comment1, post, comment2 becomes post, comment1, comment2.
            for (Object object : list) {
                if (object instanceof BrokeBean) {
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

    //点击事件

    public BrokeDetailListener detailListener;

    /**
     * Both click paths read this field when the tap happens, not at bind time, so a listener set
     * after binding still takes effect.
     */
    public void setDetailListener(BrokeDetailListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * onImageClick receives the post's whole image list plus the tapped index; onCommentClick
     * receives the comment whose reply control was tapped.
     */
    public interface BrokeDetailListener {
        void onImageClick(List<ImageListBean> images, int position);

        void onCommentClick(CommentBean msg);
    }
}
