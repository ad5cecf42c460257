/*
 * Closes a given AlertDialog when a view it is set on is clicked.
 */
package com.zp.tvstation.ui.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Holds only the dialog, not an activity. A click closes it.
 */
final class SignDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private SignDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    /**
     * The factory returns only the View.OnClickListener type, so callers see just the interface.
     */
    public static View.OnClickListener create(AlertDialog alertDialog) {
        return new SignDialogClickListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so every view given this listener closes the same dialog.
        dialog.dismiss();
    }
}
