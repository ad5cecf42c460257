/*
 * Binds message beans into list rows whose item storage lives in BaseAdapter. Each row shows
 * formatted content, the time and the title, and a tap on the row passes its message to the
 * listener set through setListener.
 */
package com.zp.tvstation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zp.tvstation.mvp.model.MessageBean;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;
import com.zp.tvstation.ui.adapter.holder.MessageHolder;
import com.zp.tvstation.util.HtmlUtil;

public class MessageListAdapter extends BaseAdapter<MessageHolder, MessageBean> {

    public interface OnMessageClickListener {
        public void onMessageClick(MessageBean message);
    }

    private OnMessageClickListener listener;

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(MessageHolder holder, final MessageBean message, int position) {
        // Only the content goes through HtmlUtil.format; the time and title are set as they come.
        holder.getTvMsgContent().setText(HtmlUtil.format(message.getContent()));
        holder.getTvMsgTime().setText(message.getShowTime());
        holder.getTvMsgTitle().setText(message.getTitle());
        // The handler is replaced on every bind, so a recycled row always reports the message it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMessageClick(message);
            }
        });
    }

    @Override
    protected MessageHolder createHolder(ViewGroup parent, int position) {
        return new MessageHolder(LayoutInflater.from(getContext()), parent);
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }
}
