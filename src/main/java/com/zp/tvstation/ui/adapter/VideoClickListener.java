/*
 * Holds a VideoAdapter and one fixed item position, and passes each click and its view to the
 * adapter's dispatchItemClick. Instances come only from create.
 */
package com.zp.tvstation.ui.adapter;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {

  private final VideoAdapter adapter;
  private final int position;

  private VideoClickListener(VideoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View v) {
    adapter.dispatchItemClick(position, v);
  }

  public static View.OnClickListener create(VideoAdapter adapter, int position) {
    return new VideoClickListener(adapter, position);
  }
}
