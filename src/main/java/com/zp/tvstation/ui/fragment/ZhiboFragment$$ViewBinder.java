/*
 * Connects the fragment's views to its fields and sends clicks from eight of them to the
 * fragment's single onViewClicked method; unbind clears the same fields again. bind runs the
 * parent binder first. Then, for each id, it looks the view up with findRequiredView and casts it
 * to the field's type. A layout that lacks one of these ids, or holds it on a view of another
 * type, therefore fails during bind instead of leaving a field null. unbind lets the parent clear
 * its fields, then nulls all seventeen fields set here, so the fragment keeps no views once its
 * view is gone.
 */
package com.zp.tvstation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.base.ScrollFragment$$ViewBinder;

public class ZhiboFragment$$ViewBinder<T extends ZhiboFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so the fields ScrollFragment declares are bound before this
    // fragment's own views.
    super.bind(finder, target, source);

    View view;
    // The quoted text only names the field, and the method where there is one, in the failure
    // message raised when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.subscribe_set, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.subscribe_set, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tvProgram, "field 'tvProgram' and method 'onViewClicked'");
    target.tvProgram = finder.castView(view, R.id.tvProgram, "field 'tvProgram'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // Like every listener in this method, this one hands the view to onViewClicked, which picks
    // the action by view id. A new clickable view therefore needs both a listener here and a case
    // there.
    view = finder.findRequiredView(source, R.id.tvTalk, "field 'tvTalk' and method 'onViewClicked'");
    target.tvTalk = finder.castView(view, R.id.tvTalk, "field 'tvTalk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutProgram, "field 'layoutProgram'");
    target.layoutProgram = finder.castView(view, R.id.layoutProgram, "field 'layoutProgram'");
    view = finder.findRequiredView(source, R.id.layoutTalk, "field 'layoutTalk'");
    target.layoutTalk = finder.castView(view, R.id.layoutTalk, "field 'layoutTalk'");
    view = finder.findRequiredView(source, R.id.recyclerViewProgram, "field 'recyclerViewProgram'");
    target.recyclerViewProgram = finder.castView(view, R.id.recyclerViewProgram, "field 'recyclerViewProgram'");
    view = finder.findRequiredView(source, R.id.ivProgramCursor, "field 'ivProgramCursor'");
    target.ivProgramCursor = finder.castView(view, R.id.ivProgramCursor, "field 'ivProgramCursor'");
    view = finder.findRequiredView(source, R.id.ivTalkCursor, "field 'ivTalkCursor'");
    target.ivTalkCursor = finder.castView(view, R.id.ivTalkCursor, "field 'ivTalkCursor'");
    view = finder.findRequiredView(source, R.id.ivPause, "field 'ivPause' and method 'onViewClicked'");
    target.ivPause = finder.castView(view, R.id.ivPause, "field 'ivPause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBofang, "field 'ivBofang' and method 'onViewClicked'");
    target.ivBofang = finder.castView(view, R.id.ivBofang, "field 'ivBofang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ivfullScreen, "field 'ivfullScreen' and method 'onViewClicked'");
    target.ivfullScreen = finder.castView(view, R.id.ivfullScreen, "field 'ivfullScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The layout id and the field name differ here; only the field name appears in the failure
    // text.
    view = finder.findRequiredView(source, R.id.SurfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.SurfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.ivTvShare, "field 'ivTvShare' and method 'onViewClicked'");
    target.ivTvShare = finder.castView(view, R.id.ivTvShare, "field 'ivTvShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.etCommentContent, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.etCommentContent, "field 'etCommentContent'");
    // The whole video area takes clicks; the fragment uses them to show or hide the play and pause
    // buttons.
    view = finder.findRequiredView(source, R.id.relativeLayoutVideo, "field 'relativeLayoutVideo' and method 'onViewClicked'");
    target.relativeLayoutVideo = finder.castView(view, R.id.relativeLayoutVideo, "field 'relativeLayoutVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.linearCommentParent, "field 'linearCommentParent'");
    target.linearCommentParent = finder.castView(view, R.id.linearCommentParent, "field 'linearCommentParent'");
  }

  /**
   * Called from ButterKnife.unbind when the fragment's view is destroyed. Each field set in bind
   * is nulled only after the parent has cleared its own fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.radioGroup = null;
    target.tvProgram = null;
    target.tvTalk = null;
    target.layoutProgram = null;
    target.layoutTalk = null;
    target.recyclerViewProgram = null;
    target.ivProgramCursor = null;
    target.ivTalkCursor = null;
    target.ivPause = null;
    target.ivBofang = null;
    target.ivfullScreen = null;
    target.mSurfaceView = null;
    target.ivTvShare = null;
    target.tvSend = null;
    target.etCommentContent = null;
    target.relativeLayoutVideo = null;
    target.linearCommentParent = null;
  }
}
