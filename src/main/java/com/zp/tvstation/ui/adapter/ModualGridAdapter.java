/*
 * Shows one page of a shared module list in a grid. Each grid position maps to the absolute list
 * index page * pageSize + position. getCount sizes the page. getView recycles rows through a
 * ModualViewHolder kept as the view tag, then loads each module's logo with a placeholder image.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.util.ImageLoader;

import java.util.List;

public class ModualGridAdapter extends BaseAdapter {
    private Context context;
    private List<ModualBean> modules;
    private int page;
    private int pageSize;//每页数据个数

    public ModualGridAdapter(Context context, List<ModualBean> modules, int page, int pageSize) {
        this.context = context;
        this.modules = modules;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Example with 10 modules and pageSize 8: page 0 gets 8, and page 1 gets 10 - 8 = 2. A
        // list of exactly 16 still gives page 1 a full 8, through the else branch.
        if (modules.size() > (page + 1) * pageSize)
            return pageSize;
        else
            return modules.size() - (page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return getModual(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the absolute list index, so ids stay distinct across pages.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModualViewHolder holder;
        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ModualViewHolder();
            convertView= View.inflate(context,R.layout.item_modual_zp,null);
            holder.nameView = (TextView) convertView.findViewById(R.id.ivModualName);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivModualIcon);
            convertView.setTag(holder);
        } else{
            holder = (ModualViewHolder) convertView.getTag();
        }
        int pos=position + page * pageSize;
        holder.nameView.setText(modules.get(pos).getName()+"");
        ImageLoader.load(context, holder.iconView,modules.get(pos).getLogoUrl(), R.mipmap.def_round);
        return convertView;
    }

    public ModualBean getModual(int position) {
        return modules.get(page * pageSize + position);
    }

    static class ModualViewHolder {
        private TextView nameView;
        private ImageView iconView;

    }
}
