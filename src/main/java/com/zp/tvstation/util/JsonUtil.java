package com.zp.tvstation.util;

import com.google.gson.Gson;

public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * Malformed JSON throws JsonSyntaxException to the caller; null or "" gives null.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
