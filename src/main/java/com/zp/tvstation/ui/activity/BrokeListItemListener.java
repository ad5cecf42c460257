package com.zp.tvstation.ui.activity;

import android.view.View;

import com.zp.tvstation.mvp.model.BrokeBean;
import com.zp.tvstation.ui.adapter.event.ItemClickListener;

/**
 * Forwards row clicks to the activity. The cast throws ClassCastException if the adapter passes
 * anything but a BrokeBean; a null item passes through the cast.
 */
final class BrokeListItemListener implements ItemClickListener {
    private final BrokeListActivity activity;

    private BrokeListItemListener(BrokeListActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener create(BrokeListActivity activity) {
        return new BrokeListItemListener(activity);
    }

    @Override
    public void onItemClick(int i, View view, Object o) {
        // Position and view go through unchanged.
        activity.onItemClicked(i, view, (BrokeBean) o);
    }
}
