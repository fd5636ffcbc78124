package com.solvavex.yyzs.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the formats the callers compare and send: dates as "yyyy-MM-dd", times
 * as "HH:mm:ss", both zero-padded so that string comparison follows time order.
 */
public class GetData {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getYYMMDDTime() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * Now as "HH:mm:ss".
     */
    public static String getHHmmssTime() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDataTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Now as "yyMMddHHmmss", the time part of an order number.
     */
    public static String getYYMMDDhhmmss() {
        return format("yyMMddHHmmss", new Date());
    }

    /**
     * The date n days before today as "yyyy-MM-dd"; 0 is today.
     */
    public static String getAnyTime(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * The first day of the current month as "yyyy-MM-dd".
     */
    public static String getFirstDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /**
     * Seconds since the epoch.
     */
    public static long getSecondTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * True when now lies within [start, end]. Each side is "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd HH:mm:ss"; a bare end date covers that whole day. Text that does not parse
     * gives false.
     */
    public static boolean compareDate(String start, String end) {
        try {
            Date startDate = parse(start);
            Date endDate = parse(end);
            if (end.trim().length() <= 10) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                endDate = new Date(calendar.getTimeInMillis() - 1);
            }
            Date now = new Date();
            return !now.before(startDate) && !now.after(endDate);
        } catch (ParseException e) {
            return false;
        }
    }

    private static Date parse(String text) throws ParseException {
        String value = text.trim();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        if (value.length() <= 10) {
            pattern = "yyyy-MM-dd";
        } else if (value.length() <= 16) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
    }
}
