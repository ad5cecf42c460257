/*
 * Binds NewsBean rows like the plain news list, but colours the first match of a search keyword
 * inside each title. The keyword lives in this adapter and is read at bind time. setKeyword only
 * stores it, so rows already on screen keep their old highlight until they are bound again. The
 * cast in the untyped bindItem requires every item to be a NewsBean.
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

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.NewItemHolder;
import com.zp.tvstation.util.ImageLoader;

public class SearchNewListAdapter extends BaseAdapter {
    public SearchNewListAdapter(Context context) {
        super(context);
    }

    protected void bindItem(NewItemHolder holder, final NewsBean bean, int position) {
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            holder.getIvNewIcon().setVisibility(View.GONE);
        } else {
            holder.getIvNewIcon().setVisibility(View.VISIBLE);
            ImageLoader.load(getContext(), holder.getIvNewIcon(),
                    bean.getImageUrl(), R.mipmap.def_item);
        }
        holder.getIvNewIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // TextUtils.isEmpty also covers a null keyword, so null shows the plain title too.
        if(TextUtils.isEmpty(getKeyword())){
            holder.getTvNewTitle().setText(bean.getTitle());
        } else {
            String text = getKeyword();
            String title = bean.getTitle();
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00A0E9"));
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            // indexOf is case-sensitive and finds only the first match. For keyword "news" and
            // title "Evening news", pos is 8 and the span covers 8 to 12. With no match, the title
            // is shown uncoloured.
            int pos = title.indexOf(text);
            if(pos != -1){
                builder.setSpan(span, pos, pos+text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.getTvNewTitle().setText(builder);
            } else {
                holder.getTvNewTitle().setText(title);
            }

        }
        holder.getTvReadNum().setText("");
        holder.getTvNewTime().setText(bean.getShowTime());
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

    /**
     * Starts empty, so binds before any setKeyword call show plain titles.
     */
    private String keyword = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
