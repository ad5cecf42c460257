package com.zp.tvstation.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {
	/**
	 * 解码 %XX 与 %uXXXX 形式的转义字符
	 * @param str
	 */
	public static String decodePercent(String str){
		StringBuffer retStr = new StringBuffer();
		int start = 0;
		retStr.ensureCapacity(str.length());
		// Text outside escapes is copied as is: "a%20b" gives "a b". %uXXXX takes four hex digits,
		// %XX two; a truncated escape or non-hex digits throws.
		while (start < str.length()) {
			int end = str.indexOf("%", start);
			if (end == start) {
				if(str.charAt(end+1)=='u'){
					retStr.append((char) Integer.parseInt(str.substring(end + 2, end + 6), 16));
					start = end + 6;
				}else{
					retStr.append((char) Integer.parseInt(str.substring(end + 1, end + 3), 16));
					start = end + 3;
				}
			} else if (end == -1) {
				retStr.append(str.substring(start));
				start = str.length();
			} else {
				retStr.append(str.substring(start, end));
				start = end;
			}
		}
		return retStr.toString();
	}

	/**
	 * Content as the server sends it: HTML for the article's WebView, text for comments and
	 * messages. The app posts comments as typed, so a '%' in them is text, not an escape.
	 */
	public static String format(String str){
		return str;
	}

	public static Spanned fromHtml(String str){
		return Html.fromHtml(str);
	}
}
