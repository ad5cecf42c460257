/*
 * Turns a flat list of module beans into a two-row list for a TypeAdapter: a title string followed
 * by one group object that holds all the modules. convertData builds that list. getViewType maps
 * strings to the title type and everything else to the grid type, and createHolder and bindItem
 * switch on the same type. Each grid row hosts a nested ModualAdapter in a four-column grid, and a
 * tap there is traced back to its module bean and passed to the listener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter.BaseHolder;
import com.zp.tvstation.ui.adapter.base.TypeAdapter;
import com.zp.tvstation.ui.adapter.holder.ModualHolder;
import com.zp.tvstation.ui.adapter.holder.ModualTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class ModualMoreAdapter extends TypeAdapter {

    private static final int VIEW_TYPE_TITLE = 1;

    private static final int VIEW_TYPE_LIST = 2;

    public interface OnModuleClickListener {
        void onModuleClick(ModualBean module);
    }

    public OnModuleClickListener listener;

    public ModualMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        Object object = getItem(position);
        int viewType;
        if (object instanceof String) {
            viewType = VIEW_TYPE_TITLE;
        } else if (object instanceof ModualBean.ModualBeanTemp) {
            viewType = VIEW_TYPE_LIST;
        } else {
            viewType = VIEW_TYPE_LIST;
        }
        return viewType;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        // The type is recomputed from the position so that the cast below matches the holder
        // createHolder built for the same type.
        switch (getViewType(position)) {
            case VIEW_TYPE_TITLE:
                bindTitle((ModualTitleHolder) holder, (String) object);
                break;
            case VIEW_TYPE_LIST:
                bindModules((ModualHolder) holder, (ModualBean.ModualBeanTemp) object);
                break;
            default:
                break;
        }
    }

    private void bindTitle(ModualTitleHolder holder, String title) {
        holder.getModualTitle().setText(title);
    }

    private void bindModules(ModualHolder holder, final ModualBean.ModualBeanTemp moduleGroup) {
        // A new inner adapter and layout manager are made on every bind, so a rebound row drops
        // its old grid and click handler.
        ModualAdapter adapter = new ModualAdapter(getContext());
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        adapter.setModules(moduleGroup.getList());
        holder.getRecyclerview().setAdapter(adapter);
        holder.getRecyclerview().setLayoutManager(manager);

        adapter.setOnItemClickListener(new ModualAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The inner position indexes the group's own list, which is the same list handed
                // to the inner adapter, so it maps straight back to the tapped module.
                listener.onModuleClick(moduleGroup.getList().get(position));
            }
        });
    }

    @Override
    protected BaseHolder createHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                holder = new ModualTitleHolder(LayoutInflater.from(getContext()), parent);
                break;
            case VIEW_TYPE_LIST:
                holder = new ModualHolder(LayoutInflater.from(getContext()), parent);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected List<Object> convertData(List list) {
        // A null input gives null. An input with no module beans gives an empty list, so a title
        // row never appears without a grid.
        if (list == null) {
            return null;
        }
        List<Object> newList = new ArrayList<Object>();
        List<ModualBean> moduleList = new ArrayList<ModualBean>();
        for (Object item : list) {
            if (item instanceof ModualBean) {
                moduleList.add((ModualBean) item);
            }
        }
        if (moduleList.size() > 0) {
            String typeName = "";
            // The loop overwrites typeName on each pass, so the title is the type name of the last
            // module. With modules of types A, A and B, the title is B.
            for (int i = 0; i < moduleList.size(); i++) {
                typeName = moduleList.get(i).getTypeName();
            }
            newList.add(typeName);
            ModualBean.ModualBeanTemp moduleGroup = ModualBean.getInstance().new ModualBeanTemp();
            moduleGroup.setList(moduleList);
            newList.add(moduleGroup);
        }
        return newList;
    }

    public void setListener(OnModuleClickListener listener) {
        this.listener = listener;
    }
}
