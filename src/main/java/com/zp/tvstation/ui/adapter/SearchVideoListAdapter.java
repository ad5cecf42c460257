/*
 * Binds VideoBean rows into VideoItemHolder views for search results, colouring the first
 * occurrence of the stored keyword in each title. As in the news search adapter, the keyword is
 * read on each bind, so a new keyword shows only on rows bound after setKeyword. The untyped hooks
 * cast, so every item must be a VideoBean and every holder a VideoItemHolder.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.mvp.model.VideoBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.VideoItemHolder;
import com.zp.tvstation.util.ImageLoader;

public class SearchVideoListAdapter extends BaseAdapter {

    public SearchVideoListAdapter(Context context) {
        super(context);
    }

    protected void bindVideoItem(VideoItemHolder holder, final VideoBean bean, int position) {
        // Unlike the news adapters, this three-argument load passes no def_item resource, and the
        // icon view is never hidden here.
        ImageLoader.load(getContext(), holder.getIvVideoIcon(), bean.getImageUrl());

        // ivBofang is shown only when the channel id equals 2. It is set both ways because holders
        // are reused across rows.
        if (bean.getChannelId() == 2) {
            holder.getIvBofang().setVisibility(View.VISIBLE);
        } else {
            holder.getIvBofang().setVisibility(View.GONE);
        }
        holder.getIvVideoIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        if(!TextUtils.isEmpty(getKeyword())){
            String title = bean.getTitle();
            String text = getKeyword();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00A0E9"));
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            // For keyword "live" and title "Live live", the case-sensitive search skips the
            // capital L, gives pos 5 and colours 5 to 9 only.
            int pos = title.indexOf(text);
            if(pos != -1){
                builder.setSpan(span, pos, pos+text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.getTvVideoTitle().setText(builder);
            } else {
                holder.getTvVideoTitle().setText(title);
            }
        } else {
            holder.getTvVideoTitle().setText(bean.getTitle());
        }
        holder.getTvReadNum().setText("");
        holder.getTvVideoTime().setText(bean.getShowTime());
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindVideoItem((VideoItemHolder) holder, (VideoBean) item, position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    protected VideoItemHolder createVideoHolder(ViewGroup parent, int viewType){
        return new VideoItemHolder(LayoutInflater.from(getContext()), parent);
    }

    private String keyword = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
