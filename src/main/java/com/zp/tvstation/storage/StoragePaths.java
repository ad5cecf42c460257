package com.zp.tvstation.storage;

import android.os.Environment;

public class StoragePaths {

    /** Cache folder of the player; MainApplication.initCoreServices creates it. */
    public static final String PLAYER_DIR =
            Environment.getExternalStorageDirectory().getPath() + "/tvstation/player";
}
