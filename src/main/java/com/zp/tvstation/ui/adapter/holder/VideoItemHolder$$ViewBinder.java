/*
 * Fills and clears the five view fields of a VideoItemHolder: an icon, a title, a time, a read
 * count and ivBofang. bind looks each id up in source and casts the view to the field's type.
 * unbind nulls the same five fields.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class VideoItemHolder$$ViewBinder<T extends VideoItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * If any id is missing from source, or its view has another type, the call stops with an error
     * naming the quoted field. The fields after it then stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivVideoIcon, "field 'ivVideoIcon'");
        target.ivVideoIcon = finder.castView(view, R.id.ivVideoIcon, "field 'ivVideoIcon'");
        view = finder.findRequiredView(source, R.id.tvVideoTitle, "field 'tvVideoTitle'");
        target.tvVideoTitle = finder.castView(view, R.id.tvVideoTitle, "field 'tvVideoTitle'");
        view = finder.findRequiredView(source, R.id.tvVideoTime, "field 'tvVideoTime'");
        target.tvVideoTime = finder.castView(view, R.id.tvVideoTime, "field 'tvVideoTime'");
        view = finder.findRequiredView(source, R.id.tvReadNum, "field 'tvReadNum'");
        target.tvReadNum = finder.castView(view, R.id.tvReadNum, "field 'tvReadNum'");
        view = finder.findRequiredView(source, R.id.ivBofang, "field 'ivBofang'");
        target.ivBofang = finder.castView(view, R.id.ivBofang, "field 'ivBofang'");
    }

    /**
     * After this the holder's getters return null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ivVideoIcon = null;
        target.tvVideoTitle = null;
        target.tvVideoTime = null;
        target.tvReadNum = null;
        target.ivBofang = null;
    }
}
