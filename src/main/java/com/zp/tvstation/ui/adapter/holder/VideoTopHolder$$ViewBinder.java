/*
 * Fills and clears the four view fields of a VideoTopHolder: two text views and two images. bind
 * finds each view by id in source and casts it. unbind sets all four back to null.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class VideoTopHolder$$ViewBinder<T extends VideoTopHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * A findRequiredView or castView failure aborts with an error naming the quoted field. The
     * fields before it stay bound and those after it stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTopVideoTitle, "field 'tvTopVideoTitle'");
        target.tvTopVideoTitle = finder.castView(view, R.id.tvTopVideoTitle, "field 'tvTopVideoTitle'");
        view = finder.findRequiredView(source, R.id.ivTopVideoImg, "field 'ivTopVideoImg'");
        target.ivTopVideoImg = finder.castView(view, R.id.ivTopVideoImg, "field 'ivTopVideoImg'");
        view = finder.findRequiredView(source, R.id.tvTopVideoName, "field 'tvTopVideoName'");
        target.tvTopVideoName = finder.castView(view, R.id.tvTopVideoName, "field 'tvTopVideoName'");
        view = finder.findRequiredView(source, R.id.ivCenter, "field 'ivCenter'");
        target.ivCenter = finder.castView(view, R.id.ivCenter, "field 'ivCenter'");
    }

    /**
     * Clears the same four fields so the holder no longer keeps the row's views.
     */
    @Override public void unbind(T target) {
        target.tvTopVideoTitle = null;
        target.ivTopVideoImg = null;
        target.tvTopVideoName = null;
        target.ivCenter = null;
    }
}
