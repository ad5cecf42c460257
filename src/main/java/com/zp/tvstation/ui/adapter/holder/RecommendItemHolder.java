/*
 * Holder for the item_recommend layout that exposes a single TextView. The inflater constructor
 * inflates the row without attaching it and delegates to the view constructor, which passes the
 * row to BaseHolder and binds the field.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class RecommendItemHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvNewTitle)
    TextView tvNewTitle;


    public RecommendItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public RecommendItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_recommend, parent, false));
    }


    public TextView getTvNewTitle() {
        return tvNewTitle;
    }
}
