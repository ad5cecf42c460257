/*
 * Callback for a tap on a child view inside a list row.
 */
package com.zp.tvstation.ui.adapter.event;

import android.view.View;

public interface ItemChildClickListener<DataType>{
    public void onItemChildClick(final int position, View view, DataType data);
}
