package com.zp.tvstation;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WORKAROUND for LocalActivityManager/ActivityGroup at SDK 34+: ActivityThread.performLaunchActivity
 * (reached through LocalActivityManager.startActivity -> ActivityThread.startActivityNow) asks
 * SdkSandboxActivityAuthority.isSdkSandboxActivityIntent(mSystemContext, intent). Under
 * Robolectric 4.18.1 mSystemContext is null (NullPointerException) and, once set, Robolectric's
 * IPackageManager proxy throws UnsupportedOperationException for getSdkSandboxPackageName().
 * No app activity is an SDK-sandbox activity, so answer false.
 */
@Implements(
        className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
        isInAndroidSdk = false,
        minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
