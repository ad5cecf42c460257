/*
 * Map that is serialised as the JSON request body. addParam just calls put, so adding a key a
 * second time overwrites its value.
 */
package com.zp.tvstation.mvp.model;

import java.util.HashMap;

/**
 * 请求Body参数，作为 JSON 对象发送
 */
public class BodyParam extends HashMap<String, Object> {

    public void addParam(String key, Object value) {
        put(key, value);
    }
}
