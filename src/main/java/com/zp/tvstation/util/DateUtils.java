package com.zp.tvstation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Parses "yyyy-M-d" and returns seconds since the epoch; 0 when the text is no such date.
     */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Puts the keyword first in the comma-separated history and drops its older copy.
     */
    public static String mergeHistory(String history, String keyword) {
        StringBuilder builder = new StringBuilder(keyword);
        for (String item : history.split(",")) {
            if (item.length() > 0 && !item.equals(keyword)) {
                builder.append(',').append(item);
            }
        }
        return builder.toString();
    }
}
