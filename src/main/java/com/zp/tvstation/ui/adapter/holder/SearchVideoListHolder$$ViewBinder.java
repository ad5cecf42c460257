/*
 * Binds the same three ids as the news search binder into the ImageView and two TextViews of a
 * SearchVideoListHolder. It casts each view to the field type and clears all three on unbind.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zp.tvstation.R;

public class SearchVideoListHolder$$ViewBinder<T extends SearchVideoListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class throws with this field text, which stops binding
    // before the later fields are set.
    view = finder.findRequiredView(source, R.id.iv_new_game_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.iv_new_game_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.tv_new_game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.tv_new_game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.tv_new_game_category, "field 'mGameCategory'");
    target.mGameCategory = finder.castView(view, R.id.tv_new_game_category, "field 'mGameCategory'");
  }

  @Override public void unbind(T target) {
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameCategory = null;
  }
}
