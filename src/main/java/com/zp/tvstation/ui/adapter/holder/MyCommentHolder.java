/*
 * Row holder for item_my_comment_list. It inflates the row, has ButterKnife bind eight views (an
 * avatar CircleImageView, an article ImageView, five TextViews and a LinearLayout), and returns
 * each through a getter for an adapter to fill.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class MyCommentHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvCommentContent)
    TextView tvCommentContent;
    @Bind(R.id.ivArticleImage)
    ImageView ivArticleImage;
    @Bind(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @Bind(R.id.tvCommentTime)
    TextView tvCommentTime;
    @Bind(R.id.tvArticleCategory)
    TextView tvArticleCategory;
    /**
     * Declared as LinearLayout, and the binder casts to this type, so the layout must use a
     * LinearLayout under relativeLayNew.
     */
    @Bind(R.id.relativeLayNew)
    LinearLayout relativeLayNew;

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters, then delegates
     * to the View constructor.
     */
    public MyCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_my_comment_list, parent, false));
    }

    /**
     * The View passed in must contain all eight ids, because ButterKnife.bind throws at the first
     * one that is missing.
     */
    public MyCommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public CircleImageView getIvUserHead() {
        return ivUserHead;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvCommentContent() {
        return tvCommentContent;
    }

    public ImageView getIvArticleImage() {
        return ivArticleImage;
    }

    public TextView getTvArticleTitle() {
        return tvArticleTitle;
    }

    public TextView getTvCommentTime() {
        return tvCommentTime;
    }

    public TextView getTvArticleCategory() {
        return tvArticleCategory;
    }

    public LinearLayout getRelativeLayNew() {
        return relativeLayNew;
    }
}
