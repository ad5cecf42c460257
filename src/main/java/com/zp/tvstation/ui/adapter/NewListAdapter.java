/*
 * Binds NewsBean rows into NewItemHolder views and reports row taps through ItemClickListener. The
 * base adapter's untyped hooks, bindItem(BaseHolder, Object, int) and createHolder, forward to
 * typed versions, so every item must be a NewsBean and every holder a NewItemHolder. The tap
 * handler calls the listener directly, so setListener must run before a row can be tapped.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.NewItemHolder;
import com.zp.tvstation.util.ImageLoader;

public class NewListAdapter extends BaseAdapter {

    public NewListAdapter(Context context) {
        super(context);
    }

    protected void bindItem(NewItemHolder holder, final NewsBean bean, int position) {
        // An empty or null image URL hides the icon. The VISIBLE branch is needed as well, because
        // a recycled holder may still be hidden from an earlier row.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            holder.getIvNewIcon().setVisibility(View.GONE);
        } else {
            holder.getIvNewIcon().setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), holder.getIvNewIcon(),
                    bean.getImageUrl(), R.mipmap.def_item);
        }
        holder.getIvNewIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getTvNewTitle().setText(bean.getTitle());
        // The read count is cleared on each bind, so a reused holder never shows an older row's
        // text.
        holder.getTvReadNum().setText("");
        holder.getTvNewTime().setText(bean.getShowTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindItem((NewItemHolder) holder, (NewsBean) item, position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected NewItemHolder createItemHolder(ViewGroup parent, int viewType){
        return new NewItemHolder(LayoutInflater.from(getContext()), parent);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(NewsBean item);
    }
}
