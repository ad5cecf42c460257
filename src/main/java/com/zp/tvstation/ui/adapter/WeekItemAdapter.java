/*
 * Shows ProgramBean entries as DayItemHolder rows, each with a time, a name and a button tied to
 * the live flag. BaseAdapter supplies the footer and paging.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zp.tvstation.mvp.model.ProgramBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.DayItemHolder;

public class WeekItemAdapter extends BaseAdapter {
    public WeekItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindProgram((DayItemHolder) holder, (ProgramBean) data,position);
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        return createDayHolder(parent, viewType);
    }

    protected void bindProgram(DayItemHolder holder, ProgramBean bean,int position) {
        holder.getTvDayTime().setText(bean.getTime());
        holder.getTvDayProgram().setText(bean.getName());
        Button btnShow = holder.getBtnShow();
        // Only 0 and 1 are handled. Any other isLive value leaves the button as the recycled
        // holder last had it.
        if (bean.getIsLive()==0) btnShow.setVisibility(View.GONE);
        else if (bean.getIsLive()==1) btnShow.setVisibility(View.VISIBLE);
    }

    protected DayItemHolder createDayHolder(ViewGroup parent,int viewType)
    {
        // Inflates from the parent's context rather than the adapter's.
        return new DayItemHolder(LayoutInflater.from(parent.getContext()),parent);
    }
}
