/*
 * Reaches the app's default shared preferences through the application instance. remove only
 * stages the removal: the caller must apply or commit the editor it returns.
 */
package com.zp.tvstation.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zp.tvstation.app.MainApplication;

public class PreferenceUtil {

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences.Editor remove(String key) {
        return getEditor().remove(key);
    }
}
