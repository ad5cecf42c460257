/*
 * Shows a grid of picked images in which an entry with id -1 is an add slot and every other entry
 * is a picture with a remove button. The adapter keeps the list reference passed to setImages and
 * reads it on every bind and count, so changes to that list show only after setImages or another
 * notify call. Taps go to ImageActionListener: the add slot calls onAddClick and a remove button
 * calls onRemoveClick with the row's position.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ImageListBean;

import java.util.ArrayList;

public class SendBrokeImageAdapter extends RecyclerView.Adapter<SendBrokeImageAdapter.ImageHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setImages is called; getItemCount reports 0 meanwhile.
     */
    private ArrayList<ImageListBean> images;

    public SendBrokeImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public ImageHolder createImageHolder(final ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.adapter_sendbroke_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        return images==null?0:images.size();
    }

    public void bindImage(ImageHolder holder, final int position){
        ImageListBean bean = images.get(position);
        // An entry with id -1 is the add slot, and it never shows a remove button. With nine
        // pictures at indices 0 to 8 and the add entry at 9, the add slot is hidden entirely.
        if(bean.getId() == -1){
            holder.removeView.setVisibility(View.GONE);
            // the add slot is hidden at the tenth position
            if(position == 9){
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.mipmap.icon_up_img);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
            }
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.removeView.setVisibility(View.VISIBLE);
            // Nor does the add slot's click stay on the image.
            holder.imageView.setOnClickListener(null);
            Glide.with(context).load(bean.getThumbUrl()).into(holder.imageView);
            holder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index this row had when it was bound.
                    listener.onRemoveClick(position);
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        bindImage(holder, position);
    }

    public void setImages(ArrayList<ImageListBean> images) {
        this.images = images;
        // Redraws every row, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    /**
     * Holds the picture view and its remove button, both found once by id in the
     * adapter_sendbroke_image layout.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView removeView;
        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            removeView = (ImageView) itemView.findViewById(R.id.ivRemoveImg);
        }
    }

    private ImageActionListener listener;

    public void setImageActionListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener{
        void onAddClick();
        void onRemoveClick(int position);
    }
}
