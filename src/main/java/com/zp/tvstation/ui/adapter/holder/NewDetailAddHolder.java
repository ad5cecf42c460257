/*
 * Row holder for the new_detail_add layout that exposes a single ImageView. The inflating
 * constructor builds the row without attaching it, then the view constructor hands it to
 * BaseHolder and binds the field.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class NewDetailAddHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ivOpenComment)
    ImageView ivOpenComment;

    public NewDetailAddHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.new_detail_add, parent, false));
    }
    public NewDetailAddHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvOpenComment() {
        return ivOpenComment;
    }
}
