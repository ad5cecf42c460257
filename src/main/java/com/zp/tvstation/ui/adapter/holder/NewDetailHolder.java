/*
 * Holder for the new_detail layout that exposes four TextViews, three ImageViews and a WebView
 * through getters. The inflating constructor creates the row without attaching it to parent and
 * chains to the view constructor. That constructor gives the row to BaseHolder and then fills the
 * eight annotated fields by id.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class NewDetailHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.tvNewDetailTitle)
    TextView tvNewDetailTitle;
    @Bind(R.id.tvNewDetaildst)
    TextView tvNewDetaildst;
    @Bind(R.id.tvCommentNum)
    TextView tvCommentNum;
    @Bind(R.id.ivCollection)
    ImageView ivCollection;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.ivNewShowImg)
    ImageView ivNewShowImg;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvNewDetailSubTitle)
    TextView tvNewDetailSubTitle;
    public NewDetailHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.new_detail, parent, false));
    }


    public NewDetailHolder(View itemView) {
        super(itemView);
        // Each annotated field stays null until this call. A layout missing any of the eight ids
        // makes the call throw.
        ButterKnife.bind(this, itemView);
    }

    public TextView getTvNewDetailTitle() {
        return tvNewDetailTitle;
    }

    public TextView getTvNewDetaildst() {
        return tvNewDetaildst;
    }

    public TextView getTvCommentNum() {
        return tvCommentNum;
    }

    public ImageView getIvCollection() {
        return ivCollection;
    }

    public ImageView getIvShare() {
        return ivShare;
    }

    public ImageView getIvNewShowImg() {
        return ivNewShowImg;
    }

    public WebView getWebView() {
        return webView;
    }

    public TextView getTvNewDetailSubTitle() {
        return tvNewDetailSubTitle;
    }
}
