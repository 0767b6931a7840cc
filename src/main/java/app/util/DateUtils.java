/*
 * Formats millisecond times in the default locale and time zone, and reads today's calendar fields
 * from a fresh Calendar on each call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts and today's calendar fields. */
public class DateUtils {

    /**
     * A new SimpleDateFormat on each call, so no formatter instance is ever shared between
     * threads.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** "HH:mm". */
    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    /** "yyyy-MM-dd"; "" for null. */
    public static String formatDate(Long millis) {
        return millis == null ? "" : format("yyyy-MM-dd", millis);
    }

    /** "MM-dd HH:mm". */
    public static String formatMonthDayTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** Today's weekday, Monday 1 to Sunday 7. */
    public static int getWeekDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday 1 through Saturday 7, so Sunday becomes 7 and the other days
        // shift down by one: Monday (2) gives 1.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public static int getMonth() {
        // Calendar.MONTH starts at 0 for January, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
