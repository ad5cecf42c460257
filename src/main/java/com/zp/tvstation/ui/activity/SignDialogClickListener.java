package com.zp.tvstation.ui.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Holds only the dialog, not an activity. It calls a static handler.
 */
final class SignDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    private SignDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public static View.OnClickListener create(AlertDialog alertDialog) {
        return new SignDialogClickListener(alertDialog);
    }

    @Override
    public void onClick(View view) {
        // The dialog is passed along so the handler can act on it.
        SignActivity.onDialogClick(dialog, view);
    }
}
