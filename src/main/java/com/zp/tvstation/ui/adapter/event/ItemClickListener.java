/*
 * Callback for a tap on a whole list row, with its data item.
 */
package com.zp.tvstation.ui.adapter.event;

import android.view.View;

public interface ItemClickListener<DataType>{
    public void onItemClick(final int position, View view, DataType data);
}
