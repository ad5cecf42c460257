/*
 * Holds a NewAdapter and one fixed item position, and passes each click and its view to the
 * adapter's onItemClick. Instances come only from create.
 */
package com.zp.tvstation.ui.adapter;

import android.view.View;

final class NewClickListener implements View.OnClickListener {

  private final NewAdapter adapter;
  private final int position;

  private NewClickListener(NewAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.onItemClick(position, v);
  }

  public static View.OnClickListener create(NewAdapter adapter, int position) {
    return new NewClickListener(adapter, position);
  }
}
