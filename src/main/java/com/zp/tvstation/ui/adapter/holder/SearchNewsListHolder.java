/*
 * Declares three view fields, one ImageView and two TextViews, under annotated ids. The protected
 * constructor passes null to BaseHolder and binds nothing, so the fields stay null until a binder
 * fills them.
 */
package com.zp.tvstation.ui.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zp.tvstation.R;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

public class SearchNewsListHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.iv_new_game_icon)
    ImageView mGameIcon;
    @Bind(R.id.tv_new_game_name)
    TextView mGameName;
    @Bind(R.id.tv_new_game_category)
    TextView mGameCategory;

    protected SearchNewsListHolder() {
        super(null);
    }
}
