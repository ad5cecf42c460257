package com.zp.tvstation.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zp.tvstation.R;

/**
 * A screen that loads its content: it starts in the loading state and shows a label for the
 * loading, empty and error states over the content. Tapping the error label reloads.
 */
public abstract class StateActivity extends ToolbarActivity {
    private TextView stateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateView = new TextView(this);
        stateView.setPadding(40, 40, 40, 40);
        stateView.setOnClickListener(v -> {
            showState(R.string.state_loading);
            onReload();
        });
        addContentView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState(R.string.state_loading);
    }

    /**
     * Shows the label with this text, or no label for 0 (content). Only the error label is
     * clickable.
     */
    private void showState(int textId) {
        stateView.setVisibility(textId == 0 ? View.GONE : View.VISIBLE);
        if (textId != 0) {
            stateView.setText(textId);
        }
        stateView.setClickable(textId == R.string.state_error);
    }

    /**
     * Leaves the loading state for the content.
     */
    protected void onLoadingStop() {
        showContent();
    }

    protected void showEmpty() {
        showState(R.string.state_empty);
    }

    protected void showError() {
        showState(R.string.state_error);
    }

    protected void showContent() {
        showState(0);
    }

    /**
     * Called when the error label is tapped: load again.
     */
    public void onReload() {
    }

    protected void scrollToTop() {
    }

    public void onLoadMore() {
    }
}
