/*
 * Feeds a looping RollPagerView with one full-size image per image bean. getRealCount gives the
 * looping base class the real number of images. getView builds a fresh ImageView for each page,
 * loads its thumbnail URL with def_courous as the placeholder, and reports taps with the page's
 * position in the image list.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

public class NewCarouseAdapter extends LoopPagerAdapter {

    public interface OnCarouselClickListener{
       public void onItemClick(View view, int position);
    }

    private List<ImageListBean> imageList;
    private OnCarouselClickListener listener;
    private Context context;

    public NewCarouseAdapter(Context context, RollPagerView viewPager,List<ImageListBean> imageList) {
        super(viewPager);
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new view is created on each call, so each page carries its own click handler bound to
        // its position.
        ImageView view = new ImageView(container.getContext());
        ImageLoader.load(context, view, imageList.get(position).getThumbUrl(),R.mipmap.def_courous);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        return view;
    }

    @Override
    protected int getRealCount() {
        // This is the number of real images, before any looping done by the base class.
        return imageList.size();
    }

    public void setOnItemClickListener(OnCarouselClickListener listener) {
        this.listener = listener;
    }

}
