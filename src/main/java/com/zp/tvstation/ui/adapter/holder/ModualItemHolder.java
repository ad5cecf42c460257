/*
 * Row holder for item_modual_zp that exposes the ImageView and TextView ButterKnife binds from it.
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

public class ModualItemHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ivModualIcon)
    ImageView ivModualIcon;
    /**
     * This field is a TextView, and getIvModualName returns it, so callers set text on it, not an
     * image.
     */
    @Bind(R.id.ivModualName)
    TextView ivModualName;

    public ModualItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Inflates without attaching to parent, then delegates to the View constructor for binding.
     */
    public ModualItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_modual_zp, parent, false));
    }

    public ImageView getIvModualIcon() {
        return ivModualIcon;
    }

    public TextView getIvModualName() {
        return ivModualName;
    }
}
