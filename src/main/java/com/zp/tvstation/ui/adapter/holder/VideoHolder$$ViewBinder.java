/*
 * Binds and clears the single RecyclerView field of a VideoHolder, the lookup ButterKnife's bind
 * performs for that holder.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class VideoHolder$$ViewBinder<T extends VideoHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id is R.id.recyclerview while the field is videoRecyclerview. The quoted text names
        // the field, so an error for a missing view reports videoRecyclerview.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'videoRecyclerview'");
        target.videoRecyclerview = finder.castView(view, R.id.recyclerview, "field 'videoRecyclerview'");
    }

    @Override public void unbind(T target) {
        target.videoRecyclerview = null;
    }
}
