/*
 * Remembers a ModualAdapter and one fixed item position, and forwards every click, with the
 * clicked view, to the adapter's onItemClick. Instances come only from the static create factory.
 */
package com.zp.tvstation.ui.adapter;

import android.view.View;

final class ModualClickListener implements View.OnClickListener {
    private final ModualAdapter adapter;
    private final int position;

    private ModualClickListener(ModualAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }

    public static View.OnClickListener create(ModualAdapter adapter, int position) {
        return new ModualClickListener(adapter, position);
    }
}
