/*
 * Holds one static signing helper. sign hashes with MessageDigest and turns a missing algorithm
 * into an unchecked IllegalStateException.
 */
package com.zp.tvstation.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

	/**
	 * 签名：UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns each byte into 0 to 255, and %02x pads to two digits, so byte 10
				// gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
