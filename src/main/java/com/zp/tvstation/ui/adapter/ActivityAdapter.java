/*
 * Shows a list of ActivityBean items in a RecyclerView, one image per row. setBeans stores the
 * list and triggers a full redraw. onCreateViewHolder and onBindViewHolder hand off to
 * createHolder and bindHolder, which inflate an ActivityItemHolder, attach a click listener built
 * for that position, and load the bean's image URL. Clicks come back through dispatchItemClick to
 * the listener registered with setOnItemClickListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.mvp.model.ActivityBean;
import com.zp.tvstation.ui.adapter.holder.ActivityItemHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

/**
 * 活动Adapter
 */
public class ActivityAdapter extends RecyclerView.Adapter {

    /**
     * Used both to get the inflater for new rows and for every ImageLoader call.
     */
    private Context context;
    private List<ActivityBean> beans;

    private ActivityItemClickListener itemClickListener;


    public ActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public ActivityItemHolder createHolder(ViewGroup parent, int viewType) {
        return new ActivityItemHolder(LayoutInflater.from(context), parent);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindHolder(ActivityItemHolder holder, int position) {
        // The click listener is rebuilt on each bind, so it carries the position this reused
        // holder now shows rather than the one it was created for.
        attachClickListener(holder, position);
        bindImage(holder, beans.get(position));
    }

    private void bindImage(final ActivityItemHolder holder, ActivityBean bean) {
        ImageLoader.load(context, holder.getIvActivityIcon(), bean.getImageUrl());
        // Center crop fills the whole icon view and trims what overflows, instead of leaving empty
        // bands.
        holder.getIvActivityIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setBeans(List<ActivityBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * 加载点击事件
     *
     * @param holder
     * @param position
     */
    private void attachClickListener(final ActivityItemHolder holder, int position) {
        holder.itemView.setOnClickListener(ActivityClickListener.create(this, position));
    }


    /**
     * Package-private, so other classes in this package can route a click back here; the listener
     * receives the view first and the position second, the reverse of this method's order.
     */
    void dispatchItemClick(int position, View view) {
        itemClickListener.onItemClick(view, position);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(ActivityAdapter.ActivityItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface ActivityItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ActivityItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
