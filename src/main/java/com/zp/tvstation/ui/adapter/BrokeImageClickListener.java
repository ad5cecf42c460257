/*
 * Remembers a BrokeImageAdapter and one fixed item position, and forwards every click, with the
 * clicked view, to the adapter's dispatchItemClick. Instances come only from the static create
 * factory.
 */
package com.zp.tvstation.ui.adapter;

import android.view.View;

final class BrokeImageClickListener implements View.OnClickListener {
    private final BrokeImageAdapter adapter;
    private final int position;

    private BrokeImageClickListener(BrokeImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchItemClick(position, v);
    }

    public static View.OnClickListener create(BrokeImageAdapter adapter, int position) {
        return new BrokeImageClickListener(adapter, position);
    }
}
