/*
 * Creates API proxies from one shared Retrofit with the Gson converter, built on first use. Both
 * getters are synchronized, so concurrent first calls still build only one Retrofit and one
 * ApiConfig.
 */
package com.zp.tvstation.net;

import com.zp.tvstation.R;
import com.zp.tvstation.app.MainApplication;
import com.zp.tvstation.net.api.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务与响应编码配置。Retrofit 在第一次取服务时建立一次，基础地址取自 R.string.api_base_url
 */
public class ServiceFactory {

    private static Retrofit retrofit;
    private static ApiConfig config;

    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            // Needs MainApplication.onCreate to have run, since it reads the base address through
            // the application instance. Retrofit rejects a base address that does not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Retrofit creates a new proxy on each call; only the Retrofit object itself is shared.
        return retrofit.create(service);
    }

    /**
     * 所有服务共用同一套响应编码
     */
    public static synchronized ApiConfig getConfig(Class<?> service) {
        // The service argument is not read.
        if (config == null) {
            config = new ApiConfig();
        }
        return config;
    }
}
