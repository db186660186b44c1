/*
 * Extracts day, month and year numbers from epoch milliseconds by formatting them with
 * SimpleDateFormat in the default locale and time zone and parsing the digits back. It also builds
 * date strings for log keys and timestamps. isSameDate combines the three parts to decide whether
 * a time falls on today's calendar date.
 */
package com.qualadex.ttorents.utils.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    public static int getDayFromDate(long millis){
        return 0;
    }

    /**
     * True when millis has the same day, month and year as now, in the default time zone.
     */
    public static boolean isSameDate(long millis){
        long now = System.currentTimeMillis();
        // Compares day of month only, so the 5th of one month and the 5th of the next give 0; the
        // month and year checks that follow rule those cases out.
        int diff = getDayDifferenceFromDate(now, millis);
        return diff == 0 && getMonthInt(now) == getMonthInt(millis)
                && getYearInt(new Date(now)) == getYearInt(new Date(millis));
    }

    /**
     * Compares day-of-month values alone and ignores month and year: the 31st of one month against
     * the 1st of the next gives 30, not 1.
     */
    public static int getDayDifferenceFromDate(long millis1, long millis2){
        int val1 = getDayInt(millis1);
        int val2 = getDayInt(millis2);
        return Math.abs(val1-val2);
    }

    public static int getDayInt(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        Date date = new Date(millis);
        return Integer.parseInt(sdf.format(date));
    }

    public static int getMonthInt(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date(millis);
        return Integer.parseInt(sdf.format(date));
    }

    public static int getYearInt(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * The key is prefixed with "z" and separated by underscores, giving the form z + dd_MM_yyyy.
     */
    public static String getDateMonthYearForLogSavingFirebase(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy", Locale.getDefault());
        return "z"+sdf.format(new Date(millis));
    }

    public static String getTimeStampStringFromLong(long millis) {
        // "HH" is the 24-hour clock, so no AM/PM marker is needed.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault());
        return sdf.format(new Date(millis));
    }
}
