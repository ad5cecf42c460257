package com.zp.tvstation.ui.activity;

import android.content.DialogInterface;

/**
 * Handles the clear-history confirmation dialog.
 */
final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    private final SearchActivity activity;

    private SearchDialogClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SearchActivity activity) {
        return new SearchDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button index which passes through, so the activity decides which button confirms.
        activity.onClearConfirmed(dialogInterface, which);
    }
}
