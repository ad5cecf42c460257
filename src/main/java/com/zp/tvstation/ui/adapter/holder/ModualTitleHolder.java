/*
 * Holds a row inflated from the modual_title layout and exposes its one TextView.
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

public class ModualTitleHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.modualTitle)
    TextView modualTitle;

    /**
     * parent supplies layout parameters only and the view is not attached to it. The View
     * constructor below does the binding.
     */
    public ModualTitleHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.modual_title, parent, false));
    }

    public ModualTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getModualTitle() {
        return modualTitle;
    }
}
