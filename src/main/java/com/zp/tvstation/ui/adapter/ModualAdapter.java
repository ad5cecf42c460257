/*
 * Shows a list of module beans in a RecyclerView, with one icon and one name per item.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindItem, and bindItem
 * wires the click first and then fills the icon and name. setModules replaces the list and
 * refreshes the whole view, and taps reach the listener as a view and a position. getItemCount
 * reads the list directly, so setModules is expected to run before the view asks for a count.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.ui.adapter.holder.ModualItemHolder;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

public class ModualAdapter extends RecyclerView.Adapter<ModualItemHolder> {

    public interface OnItemClickListener {
        public void onClick(View view, int position);
    }

    private Context context;
    private List<ModualBean> modules;
    private OnItemClickListener listener;

    public ModualAdapter(Context context) {
        this.context = context;
    }

    public ModualItemHolder createHolder(ViewGroup parent, int position) {
        return new ModualItemHolder(LayoutInflater.from(context), parent);
    }

    public void bindItem(ModualItemHolder holder, int position) {
        setItemClick(holder, position);
        bindModule(holder, modules.get(position));
    }

    private void bindModule(ModualItemHolder holder, ModualBean module) {
        // An item whose name equals the modual_more string gets the bundled "more" icon. Every
        // other item loads its logo URL, with def_round as the placeholder.
        if(module.getName().equals(context.getString(R.string.modual_more))){
            holder.getIvModualIcon().setImageResource(R.mipmap.modual_more);
        }else {
            ImageLoader.load(context, holder.getIvModualIcon(), module.getLogoUrl(), R.mipmap.def_round);
        }
        holder.getIvModualName().setText(module.getName());
    }

    @Override
    public int getItemCount() {

        return modules.size();
    }

    public void setModules(List<ModualBean> modules) {
        this.modules = modules;
        this.notifyDataSetChanged();
    }

    private void setItemClick(ModualItemHolder holder, int position) {
        // The lambda captures the position at bind time, so the handler is reset on each bind to
        // stay in step with recycled rows.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    void onItemClick(int position, View view) {
        listener.onClick(view, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ModualItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ModualItemHolder holder, int position) {
        bindItem(holder, position);
    }
}
