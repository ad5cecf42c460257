/*
 * Remembers an ActivityAdapter and one fixed item position, and forwards every click, with the
 * clicked view, to the adapter's dispatchItemClick. Instances come only from the static create
 * factory.
 */
package com.zp.tvstation.ui.adapter;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final ActivityAdapter adapter;
    private final int position;
    private ActivityClickListener(ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v)
    {
       adapter.dispatchItemClick(position, v);
    }
    public static View.OnClickListener create(ActivityAdapter adapter, int position)
    {
       return new ActivityClickListener(adapter, position);
    }
}
