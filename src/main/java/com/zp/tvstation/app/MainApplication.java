package com.zp.tvstation.app;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.zp.tvstation.storage.StoragePaths;
import com.zp.tvstation.util.PermissionUtil;

import java.io.File;

public class MainApplication extends Application {

    private static MainApplication instance;

    private boolean coreServicesStarted;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // After the first run the guide is skipped, so the services start here once the
        // permissions are held.
        if (PermissionUtil.isGranted()) {
            initCoreServices();
        }
    }

    /**
     * Starts the logger and creates the storage folders; needs the storage permission. A second
     * call does nothing.
     */
    public void initCoreServices() {
        if (coreServicesStarted) {
            return;
        }
        coreServicesStarted = true;
        Logger.init();
        new File(StoragePaths.PLAYER_DIR).mkdirs();
    }
}
