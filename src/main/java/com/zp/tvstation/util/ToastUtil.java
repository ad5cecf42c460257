/*
 * Shows short toasts through the application context, from a string resource or from plain text,
 * so callers need no Activity.
 */
package com.zp.tvstation.util;

import android.widget.Toast;

import com.zp.tvstation.app.MainApplication;

public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
