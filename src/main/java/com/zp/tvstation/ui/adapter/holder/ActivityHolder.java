/*
 * Wraps one activity row, whose layout holds a name label and a nested RecyclerView. Both
 * constructors end in the View one, which lets ButterKnife fill the @Bind fields through
 * ActivityHolder$$ViewBinder. The getters then hand those views to callers.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

/**
 * 活动列表项的包装类
 */
public class ActivityHolder extends BaseAdapter.BaseHolder{
    /**
     * Fields stay package-private because the binder in this package assigns them directly.
     */
    @Bind(R.id.recyclerview)
    RecyclerView activityRecyclerview;
    @Bind(R.id.tvActivityName)
    TextView tvActivityName;

    public ActivityHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before any getter is used, or every field is still null.
        ButterKnife.bind(this, itemView);
    }

    public ActivityHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params and the row is not added to
        // it.
        this(inflater.inflate(R.layout.item_activity_recycleview, parent, false));
    }

    public RecyclerView getActivityRecyclerview() {
        return activityRecyclerview;
    }

    public TextView getTvActivityName() {
        return tvActivityName;
    }
}
