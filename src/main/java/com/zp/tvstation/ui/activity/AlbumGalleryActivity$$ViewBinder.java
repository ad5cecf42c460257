/*
 * Binds AlbumGalleryActivity's back button, top bar, the two page-counter labels and the pager. It
 * also routes back-button clicks through a debouncing listener to the activity's onClick. Unlike a
 * subclass binder, it has no parent binder to call, so unbind clears only these five fields.
 */
package com.zp.tvstation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.customview.HackyViewPager;

public class AlbumGalleryActivity$$ViewBinder<T extends AlbumGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.album_gallery_back, "field 'albumGalleryBack' and method 'onClick'");
    target.albumGalleryBack = finder.castView(view, R.id.album_gallery_back, "field 'albumGalleryBack'");
    // The debouncing listener drops taps that follow too quickly, so rapid taps on back call
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Calls the activity's onClick directly, so that method must stay visible to this class.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.album_gallery_top_layout, "field 'albumGalleryTopLayout'");
    target.albumGalleryTopLayout = finder.castView(view, R.id.album_gallery_top_layout, "field 'albumGalleryTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    target.tvCurrentIndex = finder.castView(view, R.id.tv_currentIndex, "field 'tvCurrentIndex'");
    view = finder.findRequiredView(source, R.id.tv_totalPages, "field 'tvTotalPages'");
    target.tvTotalPages = finder.castView(view, R.id.tv_totalPages, "field 'tvTotalPages'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.albumGalleryBack = null;
    target.albumGalleryTopLayout = null;
    target.tvCurrentIndex = null;
    target.tvTotalPages = null;
    target.viewpager = null;
  }
}
