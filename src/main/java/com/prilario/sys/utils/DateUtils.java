package com.prilario.sys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具: times are milliseconds, the same unit both ways, so a date sent by stringToLong
 * comes back unchanged through longToString.
 */
public class DateUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static Date stringToDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(date);
    }

    public static long stringToLong(String date, String format) throws ParseException {
        return stringToDate(date, format).getTime();
    }

    public static String longToString(Long time, String format) throws ParseException {
        return dateToString(new Date(time), format);
    }

    /**
     * 某年某月的天数
     */
    public static int getDays(Integer year, Integer month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几 of a "yyyy-MM-dd" date, as the date picker's header names it.
     */
    public static String getWeekDay(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(stringToDate(date, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The "yyyy-MM-dd" date moved by the given number of months: the date picker steps a month
     * back or on from the first of the month it shows.
     */
    public static String getNextDay(String date, int amount) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(stringToDate(date, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.MONTH, amount);
        return dateToString(calendar.getTime(), "yyyy-MM-dd");
    }
}
