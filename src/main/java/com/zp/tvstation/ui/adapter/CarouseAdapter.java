/*
 * Feeds a looping RollPagerView banner with one full-size image page per CarouseBean. setBeans
 * stores the list and redraws. LoopPagerAdapter asks getRealCount for the number of distinct pages
 * and getView for each page. Each page is a new ImageView that loads the bean's image URL, with
 * def_courous as fallback, and reports taps to the CarouseItemClickListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.CarouseBean;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

/**
 * 轮播Adapter
 */
public class CarouseAdapter extends LoopPagerAdapter {

    private Context context;
    private List<CarouseBean> beans;
    private CarouseItemClickListener itemClickListener;

    public CarouseAdapter(Context context, RollPagerView rollPagerView) {
        super(rollPagerView);
        this.context = context;
    }

    /**
     * 设置数据
     *
     * @param beans
     */
    public void setBeans(List<CarouseBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }


    @Override
    public View getView(ViewGroup container, final int position) {
        // A new ImageView is made for each page request, so nothing from an earlier page carries
        // over.
        ImageView imageView = new ImageView(container.getContext());
        ImageLoader.load(context, imageView, beans.get(position).getImageUrl(), R.mipmap.def_courous);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the page in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same position used above to pick the bean, so the listener's
                // position indexes the beans list.
                itemClickListener.onItemClick(v, position);
            }
        });
        return imageView;
    }

    @Override
    protected int getRealCount() {
        // The number of distinct pages, none before the beans are set.
        return beans == null ? 0 : beans.size();
    }


    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(CarouseItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface CarouseItemClickListener {
        void onItemClick(View view, int position);
    }
}
