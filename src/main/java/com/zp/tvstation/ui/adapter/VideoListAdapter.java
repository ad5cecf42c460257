/*
 * Binds VideoBean items into VideoItemHolder rows, using BaseAdapter for the footer and paging.
 * bindItem and createHolder cast their arguments and forward them to bindVideo and
 * createVideoHolder, which subclasses can override. Each row shows a center-cropped image, the
 * title and the show time, and reports a click anywhere on the row to the OnVideoClickListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.VideoItemHolder;
import com.zp.tvstation.util.ImageLoader;

public class VideoListAdapter extends BaseAdapter {
    private OnVideoClickListener clickListener;

    public VideoListAdapter(Context context) {
        super(context);
    }
    protected void bindVideo(final VideoItemHolder holder, final VideoBean bean, int pos) {
        ImageLoader.load(getContext(), holder.getIvVideoIcon(),bean.getImageUrl(), R.mipmap.def_item);
        holder.getIvVideoIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvVideoTitle().setText(bean.getTitle());
        holder.getTvReadNum().setText("");
        holder.getTvVideoTime().setText(bean.getShowTime());
        // The listener field is read at click time, so setOnVideoClickListener must be called
        // before any row can be clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onVideoClick(bean);
            }
        });
        // The icon is visible only when the channel id equals 2. Both branches set visibility,
        // because recycled holders would otherwise keep the previous row's state.
        if (bean.getChannelId()==2){
            holder.getIvBofang().setVisibility(View.VISIBLE);
        }else {
            holder.getIvBofang().setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindVideo((VideoItemHolder)holder, (VideoBean) data, position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    protected VideoItemHolder createVideoHolder(ViewGroup parent,int viewType)
    {
        return new VideoItemHolder(LayoutInflater.from(getContext()),parent);
    }

    public interface OnVideoClickListener{
        void onVideoClick(VideoBean bean);
    }

    public void setOnVideoClickListener(OnVideoClickListener clickListener){
        this.clickListener = clickListener;
    }
}
