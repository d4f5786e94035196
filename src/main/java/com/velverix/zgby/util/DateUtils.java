/*
 * Compares the leading yyyy-MM-dd part of a string with the local current day, and tests whether
 * the current local hour falls inside the 6–20 day window.
 */
package com.velverix.zgby.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具；日间为 6:00 至 20:00
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final int DAY_START_HOUR = 6;
    private static final int NIGHT_START_HOUR = 20;

    /**
     * date（yyyy-MM-dd 开头）是否为今天
     */
    public static boolean IsToday(String date) {
        Date day = parseDay(date);
        // parseDay yields local midnight of the parsed day and today() yields local midnight now,
        // so equal milliseconds means the same calendar day.
        return day != null && day.getTime() == today().getTime();
    }

    /**
     * date（yyyy-MM-dd 开头）是否早于今天
     */
    public static boolean lessToday(String date) {
        Date day = parseDay(date);
        return day != null && day.getTime() < today().getTime();
    }

    /**
     * 当前是否在日间
     */
    public static boolean timeInterval() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The range includes 6 and excludes 20, so 5:59 and 20:00 are both outside the day window.
        return hour >= DAY_START_HOUR && hour < NIGHT_START_HOUR;
    }

    /**
     * 当前是否在 6 点之后的日间
     */
    public static boolean timeInterval6() {
        return timeInterval();
    }

    /**
     * 当前是否在 20 点之后的夜间
     */
    public static boolean timeInterval20() {
        // True for every hour outside 6–19, which includes the early hours from 0 to 5, not only
        // the hours after 20.
        return !timeInterval();
    }

    private static Date parseDay(String date) {
        // Strings shorter than ten characters, and null, count as unparseable, so IsToday and
        // lessToday return false for them.
        if (date == null || date.length() < DAY_PATTERN.length()) {
            return null;
        }
        try {
            // Only the first ten characters are parsed, so a value of the form yyyy-MM-dd HH:mm:ss
            // is compared by its date part alone.
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date.substring(0, DAY_PATTERN.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Takes the current instant and clears the time fields, giving midnight of today in the
     * default time zone.
     */
    private static Date today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
