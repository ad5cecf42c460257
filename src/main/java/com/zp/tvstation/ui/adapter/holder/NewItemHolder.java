/*
 * Holder for the item_new_zp layout that exposes two ImageViews and three TextViews through
 * getters. The inflater constructor inflates the row unattached, and the view constructor passes
 * it to BaseHolder and then binds all five fields. The getters are therefore ready once
 * construction returns.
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

public class NewItemHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ivNewIcon)
    ImageView ivNewIcon;
    @Bind(R.id.tvNewTitle)
    TextView tvNewTitle;
    @Bind(R.id.tvNewTime)
    TextView tvNewTime;
    @Bind(R.id.tvReadNum)
    TextView tvReadNum;
    @Bind(R.id.ivBofang)
    ImageView ivBofang;


    public NewItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_new_zp, parent, false));
    }
    /**
     * Expects itemView to already contain all five ids.
     */
    public NewItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvNewIcon() {
        return ivNewIcon;
    }

    public TextView getTvNewTitle() {
        return tvNewTitle;
    }

    public TextView getTvNewTime() {
        return tvNewTime;
    }

    public TextView getTvReadNum() {
        return tvReadNum;
    }

    public ImageView getIvBofang() {
        return ivBofang;
    }
}
