/*
 * Holds the views of the top video row inflated from top_video: a title, an image, a name and
 * ivCenter. The layout constructor inflates without attaching, then delegates to the view
 * constructor. That constructor passes the row to BaseHolder and has ButterKnife fill the four
 * fields for the getters.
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

public class VideoTopHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvTopVideoTitle)
    TextView tvTopVideoTitle;
    @Bind(R.id.ivTopVideoImg)
    ImageView ivTopVideoImg;
    @Bind(R.id.tvTopVideoName)
    TextView tvTopVideoName;
    @Bind(R.id.ivCenter)
    ImageView ivCenter;

    public VideoTopHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // parent supplies layout parameters for the top_video root; the view is not added to it
        // here.
        this(layoutInflater.inflate(R.layout.top_video, parent, false));
    }

    public VideoTopHolder(View itemView) {
        super(itemView);
        // Must follow super; before it the four fields are null, and the getters would return
        // null.
        ButterKnife.bind(this, itemView);
    }

    public TextView getTvTopVideoTitle() {
        return tvTopVideoTitle;
    }

    public ImageView getIvTopVideoImg() {
        return ivTopVideoImg;
    }

    public TextView getTvTopVideoName() {
        return tvTopVideoName;
    }

    public ImageView getIvCenter() {
        return ivCenter;
    }
}
