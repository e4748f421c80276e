/*
 * Formats today and counts whole days between two yyyy-MM-dd dates; each call builds its own
 * formatter.
 */
package com.ixmelia.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    public static String getTodayDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        // Integer division by 86,400,000 ms truncates: an end two days after start gives 2, and
        // the reversed pair gives -2.
        return (int) ((format.parse(end).getTime() - format.parse(start).getTime()) / (24 * 3600 * 1000L));
    }
}
