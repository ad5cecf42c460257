/*
 * Shows a post's thumbnails as cells in a RecyclerView; the post list and post detail adapters put
 * it in a three-column grid. setImages replaces the list and redraws. Each bind attaches a click
 * listener built for that position and loads the thumbnail URL, with a small placeholder drawable
 * as fallback. Clicks reach the registered BrokeImageItemClickListener through dispatchItemClick.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.ui.adapter.holder.BrokeImageItemHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

/**
 * 吐槽列表中九宫格样式
 */
public class BrokeImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ImageListBean> imageList;

    private BrokeImageItemClickListener itemClickListener;


    public BrokeImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public BrokeImageItemHolder createHolder(ViewGroup parent, int viewType) {
        return new BrokeImageItemHolder(LayoutInflater.from(context), parent);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindHolder(BrokeImageItemHolder holder, int position) {
        // Attached on every bind so a reused cell reports the position it shows now.
        attachClickListener(holder, position);
        bindImage(holder, imageList.get(position));
    }

    private void bindImage(final BrokeImageItemHolder holder, ImageListBean bean) {
        // Loads the thumbnail URL, not the full image, with def_small as the fallback drawable.
        ImageLoader.load(context, holder.getIvBrokeIcon(), bean.getThumbUrl(), R.mipmap.def_small);
        holder.getIvBrokeIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setImages(List<ImageListBean> images) {
        this.imageList = images;
        notifyDataSetChanged();
    }

    /**
     * 加载点击事件
     *
     * @param holder
     * @param position
     */
    private void attachClickListener(final BrokeImageItemHolder holder, int position) {
        holder.itemView.setOnClickListener(BrokeImageClickListener.create(this, position));
    }


    /**
     * Package-private so other classes in this package can call back; the listener gets the view
     * first and the position second.
     */
    void dispatchItemClick(int position, View view) {
        itemClickListener.onItemClick(view, position);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(BrokeImageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public interface BrokeImageItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BrokeImageItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
