package com.zp.tvstation.core;

import com.google.gson.Gson;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.util.PreferenceUtil;

/**
 * Holds the app config from the server. It is kept in the preferences as JSON, so a later start
 * has the last one before the new reply arrives.
 */
public class SysPropertyHolder {

    private static final String KEY_SYS_PROPERTY = "key_sys_property";

    private static SysPropertyHolder instance;

    private ZpAppBean sysProperty;

    private SysPropertyHolder() {
        sysProperty = new Gson().fromJson(
                PreferenceUtil.getPreferences().getString(KEY_SYS_PROPERTY, null), ZpAppBean.class);
    }

    public static synchronized SysPropertyHolder getInstance() {
        if (instance == null) {
            instance = new SysPropertyHolder();
        }
        return instance;
    }

    public boolean hasSysProperty() {
        return sysProperty != null;
    }

    public ZpAppBean getSysProperty() {
        return sysProperty;
    }

    public void setSysProperty(ZpAppBean sysProperty) {
        this.sysProperty = sysProperty;
        PreferenceUtil.getEditor().putString(KEY_SYS_PROPERTY, new Gson().toJson(sysProperty)).commit();
    }
}
