/*
 * Holds the views of one video list item inflated from item_video_zp: an icon, a title, a time, a
 * read count and ivBofang. Building it through either constructor ends in ButterKnife.bind, which
 * fills the fields. The getters then expose them for filling in the item's data.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

/**
 * 视频滚动条
 */
public class VideoItemHolder extends BaseAdapter.BaseHolder {


    /**
     * The binder assigns these fields by name, so a renamed field must be renamed there too.
     */
    @Bind(R.id.ivVideoIcon)
    ImageView ivVideoIcon;
    @Bind(R.id.tvVideoTitle)
    TextView tvVideoTitle;
    @Bind(R.id.tvVideoTime)
    TextView tvVideoTime;
    @Bind(R.id.tvReadNum)
    TextView tvReadNum;
    @Bind(R.id.ivBofang)
    ImageView ivBofang;

    public VideoItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public VideoItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so the item is not added to parent during inflation; parent only
        // supplies layout parameters.
        this(layoutInflater.inflate(R.layout.item_video_zp, parent, false));

    }



    public ImageView getIvVideoIcon() {
        return ivVideoIcon;
    }

    public TextView getTvVideoTitle() {
        return tvVideoTitle;
    }

    public TextView getTvVideoTime() {
        return tvVideoTime;
    }

    public TextView getTvReadNum() {
        return tvReadNum;
    }

    public ImageView getIvBofang() {
        return ivBofang;
    }
}
