package cn.com.pelletro.PMSMaster.app.customviews.wheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the date fields and the date wheels. Dates are "yyyy-MM-dd" strings; parsing
 * also takes one-digit months and days ("2017-5-3"). The wheels show years as "1990年" and days as
 * "05日", matching the two-digit month labels "05月", so a picked date reads "1990-05-12".
 */
public class MyData {

    private static final String DATE = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format(DATE).parse(date.trim()));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
        return c;
    }

    private static String format(Calendar c) {
        return format(DATE).format(c.getTime());
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getToday() {
        return format(DATE).format(new Date());
    }

    /**
     * Today as "yyyyMMdd", a folder name for uploaded files.
     */
    public static String getTodayDigits() {
        return format("yyyyMMdd").format(new Date());
    }

    /**
     * The day before date.
     */
    public static String getSpecifiedDayBefore(String date) {
        return getDayBefore(date, 1);
    }

    /**
     * The day after date.
     */
    public static String getSpecifiedDayAfter(String date) {
        return getDayBefore(date, -1);
    }

    /**
     * The date the given number of days before date.
     */
    public static String getDayBefore(String date, int days) {
        Calendar c = parse(date);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return format(c);
    }

    /**
     * Days from start to end: 1 for consecutive days, negative when end comes first.
     */
    public static int daysBetween(String start, String end) {
        return (int) ((utcMillis(end) - utcMillis(start)) / DAY_MILLIS);
    }

    private static long utcMillis(String date) {
        Calendar c = parse(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    /**
     * -1 when date1 is before date2, 0 on the same day, 1 when after.
     */
    public static int compare_date(String date1, String date2) {
        return Integer.signum(parse(date1).compareTo(parse(date2)));
    }

    /**
     * Whether date is today.
     */
    public static boolean isCurrentDay(String date) {
        return compare_date(date, getToday()) == 0;
    }

    /**
     * Year labels from startYear ("1950年") up to ten years after this one: "1950年", "1951年", ...
     */
    public static String[] getYearTime(String startYear) throws ParseException {
        SimpleDateFormat yearFormat = format("yyyy年");
        Calendar c = Calendar.getInstance();
        c.setTime(yearFormat.parse(startYear));
        int first = c.get(Calendar.YEAR);
        int last = Calendar.getInstance().get(Calendar.YEAR) + 10;
        String[] years = new String[Math.max(0, last - first + 1)];
        for (int i = 0; i < years.length; i++) {
            c.set(Calendar.YEAR, first + i);
            years[i] = yearFormat.format(c.getTime());
        }
        return years;
    }

    /**
     * Day labels "01日" to "28日".."31日" for the month (1 to 12) of year.
     */
    public static String[] getDayTime(int year, int month) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(format("yyyy-M").parse(year + "-" + month));
        String[] days = new String[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.format(Locale.CHINA, "%02d日", i + 1);
        }
        return days;
    }
}
