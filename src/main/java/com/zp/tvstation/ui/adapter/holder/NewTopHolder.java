/*
 * Holder for the top_new layout that exposes two TextViews and two ImageViews by getter. The
 * inflater constructor inflates the layout into a row not yet attached to parent and chains to the
 * view constructor. That constructor hands the row to BaseHolder and binds the four fields from
 * it.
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

public class NewTopHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvTopNewTitle)
    TextView tvTopNewTitle;
    @Bind(R.id.ivTopNewImg)
    ImageView ivTopNewImg;
    @Bind(R.id.tvTopNewName)
    TextView tvTopNewName;
    @Bind(R.id.ivCenter)
    ImageView ivCenter;

    public NewTopHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.top_new, parent, false));
    }

    public NewTopHolder(View itemView) {
        super(itemView);
        // Throws if itemView lacks any of the four ids.
        ButterKnife.bind(this, itemView);
    }

    public TextView getTvTopNewTitle() {
        return tvTopNewTitle;
    }

    public ImageView getIvTopNewImg() {
        return ivTopNewImg;
    }

    public TextView getTvTopNewName() {
        return tvTopNewName;
    }

    public ImageView getIvCenter() {
        return ivCenter;
    }
}
