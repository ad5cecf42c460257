/*
 * Row holder for item_message_list that inflates the row, has ButterKnife bind three TextViews,
 * and exposes them for an adapter to fill.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class MessageHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvMsgTime)
    TextView tvMsgTime;
    @Bind(R.id.tvMsgTitle)
    TextView tvMsgTitle;
    @Bind(R.id.tvMsgContent)
    TextView tvMsgContent;

    /**
     * Inflates with attachToRoot false, then chains to the View constructor, which does the
     * binding.
     */
    public MessageHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_message_list, parent, false));
    }

    /**
     * Any View passed here must contain all three ids.
     */
    public MessageHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getTvMsgTime() {
        return tvMsgTime;
    }

    public TextView getTvMsgTitle() {
        return tvMsgTitle;
    }

    public TextView getTvMsgContent() {
        return tvMsgContent;
    }
}
