/*
 * Describes how replies are read: the envelope class to parse into and the code that means
 * success, 200. The 1001 to 1005 codes lie outside the HTTP range, so they never clash with 200 or
 * 204.
 */
package com.zp.tvstation.net.api;

import com.google.gson.JsonElement;

/**
 * 响应信封与结果编码
 */
public class ApiConfig {

    public static final int CODE_204 = 204;//无内容
    public static final int CODE_1001 = 1001;//解析错误或网络失败
    public static final int CODE_1002 = 1002;//没有更多数据
    public static final int CODE_1003 = 1003;//其他异常
    public static final int CODE_1005 = 1005;//并行请求数据不全

    /**
     * 响应体解析成的信封类
     */
    public Class<? extends ApiResult> getResponseClass() {
        return ApiResult.class;
    }

    /**
     * 表示请求成功的 code
     */
    public int getSuccessCode() {
        return 200;
    }

    /**
     * {"code": int, "message": String, "data": json}
     */
    public static class ApiResult {

        private int code;
        private String message;
        /**
         * Left as an unparsed JsonElement, so the same envelope can carry lists, objects or null,
         * and each caller turns it into its own bean type.
         */
        private JsonElement data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public JsonElement getData() {
            return data;
        }
    }
}
