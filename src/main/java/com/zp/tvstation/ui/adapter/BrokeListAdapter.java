/*
 * Binds a single-type list of posts, each row a BrokeHolder. bindItem casts each item to BrokeBean
 * and fills in the name, avatar, HTML content, time and comment count, then builds a nested
 * three-column image grid. Tapping a grid image sends the post's full image list and the tapped
 * index to the BrokeListImageClickListener. bindBroke and createBrokeHolder are protected, so a
 * subclass can change one step and keep the other.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.BrokeHolder;
import com.zp.tvstation.util.HtmlUtil;

import java.util.List;

/**
 * 吐槽列表
 */
public class BrokeListAdapter extends BaseAdapter {


    public BrokeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        // Every item is cast to BrokeBean, so the list given to this adapter must hold only posts.
        bindBroke((BrokeHolder) holder, (BrokeBean) object, position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createBrokeHolder(parent, viewType);
    }


    /**
     * 绑定吐槽
     *
     * @param holder
     * @param bean
     * @param position
     */
    protected void bindBroke(BrokeHolder holder, final BrokeBean bean, int position) {
        holder.getTvUserName().setText(bean.getNickName());
        // Shows the icon_face drawable if the avatar fails to load.
        Glide.with(getContext()).load(bean.getUserHead()).error(R.mipmap.icon_face).into(holder.getIvUserHead());
        holder.getTvBrokeContent().setText(HtmlUtil.fromHtml(bean.getContent()));
        holder.getTvBrokeTime().setText(bean.getShowTime());
        holder.getTvBrokeCommentNum().setText(String.valueOf(bean.getCommentCount()));

        // A new adapter and layout manager on each bind, so a reused row drops the previous post's
        // grid and lays out in rows of three.
        BrokeImageAdapter imageAdapter = new BrokeImageAdapter(getContext());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageAdapter.setImages(bean.getImageList());
        holder.getRecyclerview().setAdapter(imageAdapter);
        holder.getRecyclerview().setLayoutManager(gridLayoutManager);
        imageAdapter.setOnItemClickListener(new BrokeImageAdapter.BrokeImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads imageClickListener at tap time, so a listener set after binding still
                // applies.
                imageClickListener.onImageClick(bean.getImageList(), position);
            }
        });
    }

    /**
     * 吐槽正文
     *
     * @param parent
     * @param viewType
     * @return
     */
    protected BrokeHolder createBrokeHolder(ViewGroup parent, int viewType) {
        return new BrokeHolder(LayoutInflater.from(getContext()), parent);
    }

    //**每张图片的点击事件

    public BrokeListImageClickListener imageClickListener;

    public void setImageClickListener(BrokeListImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface BrokeListImageClickListener {
        void onImageClick(List<ImageListBean> images, int position);
    }
}
