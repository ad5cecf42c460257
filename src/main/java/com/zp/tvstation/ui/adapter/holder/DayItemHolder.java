/*
 * Row holder for the item_day layout that exposes tvDayTime, tvDayProgram and btnShow to whatever
 * adapter fills it.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class DayItemHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvDayTime)
    TextView tvDayTime;
    @Bind(R.id.tvDayProgram)
    TextView tvDayProgram;
    @Bind(R.id.btnShow)
    Button btnShow;

    public DayItemHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * parent is used only for layout parameters, and the inflated view is not attached to it.
     */
    public DayItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_day, parent, false));
    }

    public TextView getTvDayTime() {
        return tvDayTime;
    }

    public TextView getTvDayProgram() {
        return tvDayProgram;
    }

    public Button getBtnShow() {
        return btnShow;
    }
}
