/*
 * Callback for a long press on a list row, with its data item.
 */
package com.zp.tvstation.ui.adapter.event;

import android.view.View;

/**
 * 项目的长按事件
 */
public interface ItemLongClickListener<DataType>{
    public void onItemLongClick(final int position, View view, DataType data);
}
