// Stand-in for the Umeng share SDK's UMShareAPI, as a third-party sign-in service. No platform is
// reachable here: getPlatformInfo answers with this device's identity on the asked platform
// ("uid", "name", "iconurl"), with no network and no picture.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        // This install's own id, made once and kept, stands for the user's account on the platform.
        SharedPreferences prefs = context.getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device", deviceId).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", platform.name() + "_" + deviceId);
        data.put("name", platform.toString());
        data.put("iconurl", "");
        // The action code stands for "get platform info"; there is only this one here.
        listener.onComplete(platform, 2, data);
    }
}
