package com.zp.tvstation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.zp.tvstation.R;

/**
 * A screen with a toolbar (R.id.toolbar) as its action bar, whose navigation button goes back.
 */
public abstract class ToolbarActivity extends BaseActivity {
    /**
     * Filled by ToolbarActivity$$ViewBinder, so every layout of a subclass has the toolbar.
     */
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSupportActionBar installs its own navigation listener, so it comes first and the
        // listener below, or one set in setupToolbar, replaces it.
        setSupportActionBar(toolbar);
        // The title is the screen's own (setupToolbar), never the activity label of the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Any back icon goes back, also one that a screen sets itself in setupToolbar.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setupToolbar(toolbar);
    }

    /**
     * Sets the toolbar up after the views are bound. By default it only shows the back icon.
     */
    protected void setupToolbar(Toolbar toolbar) {
        if (isBackEnabled()) {
            toolbar.setNavigationIcon(R.mipmap.icon_back);
        }
    }

    /**
     * Whether the toolbar shows the back icon by default. Screens shown as tabs return false.
     */
    protected boolean isBackEnabled() {
        return true;
    }
}
