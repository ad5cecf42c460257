/*
 * Base for lists with several item layouts over raw Object data. Incoming lists pass through
 * convertData before they are stored, each item's type comes from the subclass's getViewType, and
 * the footer keeps type -1.
 */
package com.zp.tvstation.ui.adapter.base;

import android.content.Context;

import java.util.List;

public abstract class TypeAdapter extends BaseAdapter<BaseAdapter.BaseHolder, Object> {

    public TypeAdapter(Context context) {
        super(context);
    }

    protected abstract List<Object> convertData(List data);

    @Override
    public void updateData(List<Object> data) {
        super.updateData(convertData(data));
    }

    @Override
    public int getItemViewType(int position) {
        return position == this.getItemCount() - 1 ? -1 : getViewType(position);
    }

    public abstract int getViewType(int position);

    public int getSpanCount(int position) {
        return 1;
    }

}
