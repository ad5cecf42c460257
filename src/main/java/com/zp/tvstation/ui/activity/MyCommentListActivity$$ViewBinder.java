/*
 * Binds the header title of MyCommentListActivity after ScrollActivity's binder has bound the
 * inherited views, and clears it again on unbind.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollActivity$$ViewBinder;

public class MyCommentListActivity$$ViewBinder<T extends MyCommentListActivity>
        extends ScrollActivity$$ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder goes first, then the header title is looked up, cast and stored.
        super.bind(finder, target, source);
        target.tvHeaderTitle = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'"),
                R.id.tv_header_title, "field 'tvHeaderTitle'"));
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        // Nulled after the parent clears its own fields.
        target.tvHeaderTitle = null;
    }
}
