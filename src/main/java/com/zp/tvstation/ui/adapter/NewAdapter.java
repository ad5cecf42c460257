/*
 * Shows news beans as RecyclerView rows, each with a thumbnail, title, time and a play marker. The
 * framework callbacks hand off to createHolder and bindItem, which wires the click and then fills
 * the row from the bean at that position. setNewsList swaps the list and triggers a full refresh,
 * and taps reach the listener as a view and a position.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.ui.adapter.holder.NewItemHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

public class NewAdapter extends RecyclerView.Adapter<NewItemHolder> {

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    private Context context;
    private List<NewsBean> newsList;
    private OnItemClickListener listener;

    public NewAdapter(Context context) {
        this.context = context;
    }

    public NewItemHolder createHolder(ViewGroup parent, int position) {
        return new NewItemHolder(LayoutInflater.from(context), parent);
    }

    public void bindItem(NewItemHolder holder, int position) {
        setItemClick(holder, position);
        bindNews(holder, newsList.get(position));
    }

    private void bindNews(NewItemHolder holder, NewsBean news) {
        // The thumbnail loads with def_item as the placeholder and is cropped to fill its view.
        ImageLoader.load(context, holder.getIvNewIcon(), news.getImageUrl(), R.mipmap.def_item);
        holder.getIvNewIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvNewTitle().setText(news.getTitle());
        // The read count is always cleared to empty text.
        holder.getTvReadNum().setText("");
        holder.getTvNewTime().setText(news.getShowTime());
        // Channel id 2 shows the play marker and any other id hides it, which also resets a
        // recycled holder that had shown it.
        if(news.getChannelId() == 2){
            holder.getIvBofang().setVisibility(View.VISIBLE);
        }else{
            holder.getIvBofang().setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so setNewsList is expected to run before the list is
        // laid out.
        return newsList.size();
    }
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
        this.notifyDataSetChanged();
    }

    private void setItemClick(NewItemHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    void onItemClick(int position, View view) {
        listener.onClick(view, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewItemHolder holder, int position) {
        bindItem(holder, position);
    }
}
