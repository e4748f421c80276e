package com.lannetia.shengxinhui.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Calendar values for the sign-in month grid.
 */
public class DateUtil {

    /**
     * Parses "yyyy-MM-dd" (anything after the date is ignored).
     */
    public static Date getDateByYMD(String ymd) {
        return new SimpleDateFormat("yyyy-MM-dd").parse(ymd, new ParsePosition(0));
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the month's first day, Sunday = 1.
     */
    public static int getFirstDayOfMonth(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthLastDay(Date date) {
        return calendar(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
