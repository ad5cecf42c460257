/*
 * Connects RadioFragment's annotated view fields to views in its layout and routes clicks on three
 * of them to onViewClicked. bind first lets the parent binder fill the ScrollFragment fields. It
 * then looks up each id as a required view and casts it to the field's type. unbind nulls the same
 * five fields after the parent does. The click listeners are ButterKnife's debouncing kind, so
 * repeated taps in quick succession are ignored.
 */
package com.zp.tvstation.ui.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollFragment$$ViewBinder;

public class RadioFragment$$ViewBinder<T extends RadioFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string goes into the error that findRequiredView raises when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.ivBofang, "field 'ivBofang' and method 'onViewClicked'");
    target.ivBofang = finder.castView(view, R.id.ivBofang, "field 'ivBofang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // radioGroup and mSurfaceView get no listener; only ivBofang, ivPause and ivRadioShare are
    // clickable through this binder.
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.subscribe_set, "field 'radioGroup'"), R.id.subscribe_set, "field 'radioGroup'");
    target.mSurfaceView = finder.castView(finder.findRequiredView(source, R.id.SurfaceView, "field 'mSurfaceView'"), R.id.SurfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.ivPause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = finder.castView(view, R.id.ivPause, "field 'ivPause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivRadioShare, "field 'ivRadioShare' and method 'onViewClicked'");
    target.ivRadioShare = finder.castView(view, R.id.ivRadioShare, "field 'ivRadioShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be collected after the fragment's view is destroyed, and
    // it is what the fragment's null checks on ivBofang rely on.
    target.ivBofang = null;
    target.radioGroup = null;
    target.mSurfaceView = null;
    target.ivPause = null;
    target.ivRadioShare = null;
  }
}
