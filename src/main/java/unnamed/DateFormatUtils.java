/*
 * Formats an epoch-millisecond time with a given pattern in the device's default locale;
 * DATE_PATTERN gives the year-month-day form.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in milliseconds as text. */
public class DateFormatUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
