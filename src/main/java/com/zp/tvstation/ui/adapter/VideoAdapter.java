/*
 * Lists VideoBean items in VideoItemHolder rows and reports taps with the tapped view and the row
 * position. Each bind first attaches the click handler and then fills the row from videos.
 * dispatchItemClick forwards the tap to the listener set by setOnItemClickListener. The list is
 * read directly, so setVideos must be called before the adapter is counted or bound.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.ui.adapter.holder.VideoItemHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoItemHolder> {

    private List<VideoBean> videos;
    private Context context;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public VideoItemHolder createVideoHolder(ViewGroup parent, int viewType){
        return new VideoItemHolder(LayoutInflater.from(context), parent);
    }

    public void bindHolder(VideoItemHolder holder, final int position){
        bindClick(holder, position);
        bindVideo(holder, videos.get(position));
    }

    private void bindVideo(VideoItemHolder holder, VideoBean bean){
        ImageLoader.load(context, holder.getIvVideoIcon(),
                bean.getImageUrl(), R.mipmap.def_item);
        holder.getIvVideoIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvVideoTitle().setText(bean.getTitle());
        holder.getTvReadNum().setText("");
        holder.getTvVideoTime().setText(bean.getShowTime());

        // ivBofang is shown only for channel id 2 and hidden otherwise, so a reused holder never
        // keeps the previous row's state.
        if (bean.getChannelId() == 2) {
            holder.getIvBofang().setVisibility(View.VISIBLE);
        } else {
            holder.getIvBofang().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setVideos(List<VideoBean> videos){
        this.videos = videos;
        notifyDataSetChanged();
    }

    private void bindClick(VideoItemHolder holder, int position){
        // The lambda captures the bind-time position, so a tap reports where the row stood when it
        // was last bound.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    /**
     * Calls the listener without a null check, so setOnItemClickListener must run before any tap.
     */
    void dispatchItemClick(int position, View view){
        listener.onItemClick(view, position);
    }

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
