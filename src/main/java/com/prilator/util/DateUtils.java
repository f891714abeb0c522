/*
 * Converts between server time strings, Date objects, epoch milliseconds and countdown texts.
 * Reading goes through tryParse, which tries READ_PATTERNS in order on the trimmed text. Every
 * parse and format builds a fresh strict formatter in newFormat, with the China locale and the
 * default time zone. Callers pick what a failed read yields: parseDate gives now, parseMillis
 * gives 0, reformatDate gives the input text and getMonthsByYear gives an empty map. The two
 * duration formatters share pad for their two-digit fields.
 */
package com.prilator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日期工具类
 *
 * Server times are "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    /**
     * Patterns tried, in order, when a server time string is read without a named pattern.
     */
    private static final String[] READ_PATTERNS = {PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", PATTERN_DATE,
            "yyyy-MM", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * Reads a server time ("yyyy-MM-dd HH:mm:ss", or a date alone). Null or unreadable text gives
     * the current time, so a countdown measured against it starts from now.
     */
    public static Date parseDate(String text) {
        Date date = tryParse(text);
        return date == null ? new Date() : date;
    }

    /**
     * Milliseconds since the epoch for text in the given pattern, or 0 when the text is null or
     * does not match.
     */
    public static long parseMillis(String text, String pattern) {
        if (text == null || text.trim().length() == 0) {
            return 0;
        }
        try {
            // DateFormat.parse needs only a leading match, so with PATTERN_DATE the text
            // "2030-03-05 10:00:00" gives midnight of that day and the time part is ignored.
            return newFormat(pattern).parse(text.trim()).getTime();
        } catch (ParseException | IllegalArgumentException e) {
            // Reached when the pattern is not a valid SimpleDateFormat pattern or the text does
            // not match it; the read patterns then get a try, so "2030-03-05" with
            // PATTERN_DATE_TIME still gives midnight of that day.
            Date date = tryParse(text);
            return date == null ? 0 : date.getTime();
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form parseDate reads back. Null gives "".
     */
    public static String formatDate(Date date) {
        return formatDate(date, PATTERN_DATE_TIME);
    }

    /**
     * An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is not
     * caught here.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return newFormat(pattern).format(date);
    }

    /**
     * Formats milliseconds since the epoch. A value of 0 or below (nothing set) gives "".
     */
    public static String formatTimestamp(long millis, String pattern) {
        // Zero doubles as "no value", so the epoch instant itself is never formatted.
        if (millis <= 0) {
            return "";
        }
        return newFormat(pattern).format(new Date(millis));
    }

    /**
     * Rewrites a server time in another pattern, e.g. "2030-03-05 10:00:00" with "yyyy-MM-dd"
     * gives "2030-03-05". Null gives ""; unreadable text is returned as it is.
     */
    public static String reformatDate(String text, String pattern) {
        if (text == null) {
            return "";
        }
        Date date = tryParse(text);
        return date == null ? text : newFormat(pattern).format(date);
    }

    /**
     * Countdown text from seconds: "HH:mm:ss", hours not capped at 24 (e.g. 90061 gives
     * "25:01:01"). Negative input counts as 0.
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0);
        // For example, 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2 and secs 5, so
        // "01:02:05"; hours of three or more digits print in full because pad only adds a zero
        // below 10.
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        return pad(hours) + ":" + pad(minutes) + ":" + pad(secs);
    }

    /**
     * Countdown text from seconds in Chinese units: 90061 gives "1天01时01分01秒"; under a day the
     * day part is left out ("01时01分01秒"). Negative input counts as 0.
     */
    public static String formatDurationZh(long seconds) {
        long s = Math.max(seconds, 0);
        long days = s / 86400;
        long hours = (s % 86400) / 3600;
        // Minutes come from s % 3600 and not from the remainder after days and hours; both give
        // the same value because a day is a whole number of hours, e.g. 3600 gives "01时00分00秒".
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        StringBuilder sb = new StringBuilder();
        // Days are not padded, so one day prints as "1天" and ten days as "10天".
        if (days > 0) {
            sb.append(days).append("天");
        }
        sb.append(pad(hours)).append("时").append(pad(minutes)).append("分").append(pad(secs)).append("秒");
        return sb.toString();
    }

    /**
     * The months (1-12) of each year from start to end, both included, keyed by year in
     * ascending order. E.g. 2030-11-20 to 2031-02-01 gives {2030=[11, 12], 2031=[1, 2]}.
     * Unreadable bounds, or an end before the start, give an empty map.
     */
    public static Map<Integer, List<Integer>> getMonthsByYear(String startDate, String endDate) {
        Map<Integer, List<Integer>> result = new LinkedHashMap<>();
        Date start = tryParse(startDate);
        Date end = tryParse(endDate);
        // Both bounds go through tryParse, so a bound such as "2030-11" (pattern yyyy-MM) is read
        // as the first of that month.
        if (start == null || end == null) {
            return result;
        }
        Calendar cursor = Calendar.getInstance();
        cursor.setTime(start);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        // Each month becomes one running index, year * 12 + zero-based month, so stepping by one
        // crosses year ends with no special case: 2030-11 is 24370 and 2031-02 is 24373. An end
        // before the start leaves index above lastIndex, and the loop never runs.
        int lastIndex = last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH);
        int index = cursor.get(Calendar.YEAR) * 12 + cursor.get(Calendar.MONTH);
        for (; index <= lastIndex; index++) {
            // This turns the index back into a year and a month: 24372 / 12 = 2031 and 24372 % 12
            // + 1 = 1, i.e. January, so months come out 1-based.
            int year = index / 12;
            int month = index % 12 + 1;
            // A LinkedHashMap keeps years in insertion order, and the ascending loop makes that
            // order ascending.
            List<Integer> months = result.get(year);
            if (months == null) {
                months = new ArrayList<>();
                result.put(year, months);
            }
            months.add(month);
        }
        return result;
    }

    /**
     * Number of days in a month; month runs from 1 to 12.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current date's fields, so today's day of month (say 31) cannot push a
        // short month forward before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, hence month - 1; e.g. (2024, 2) sets February of a leap
        // year and gives 29.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whether two times (milliseconds) fall on the same calendar day in the device's time zone.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Both Calendars use the default time zone, so two instants an hour apart on either side
        // of local midnight count as different days.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static Date tryParse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String trimmed = text.trim();
        // Patterns run from longest to shortest because DateFormat.parse accepts a leading match.
        // If PATTERN_DATE came first, "2030-03-05 10:00:00" would parse as midnight and lose its
        // time. "2030-03-05 10:00" fails the first pattern for its missing seconds and is read by
        // "yyyy-MM-dd HH:mm".
        for (String pattern : READ_PATTERNS) {
            try {
                return newFormat(pattern).parse(trimmed);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static SimpleDateFormat newFormat(String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat keeps parse state in the
        // instance and must not be shared across threads. Non-lenient parsing rejects out-of-range
        // fields such as month 13 instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format;
    }

    private static String pad(long value) {
        // A leading zero is added only below 10, so 100 stays "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
