package com.walletconnect;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts: feed times relative to now, dates, hours of the day and countdowns.
 */
public class TimeFormatter {

    /** How long an instant pledge may stay unpaid: 15 minutes. */
    private static final long PLEDGE_TIMEOUT_MILLIS = 15 * 60 * 1000L;

    /** Feed and list times: "5 minutes ago, 10:12" within a week, the date and time before that. */
    public static CharSequence formatTime(Context context, Date date) {
        return DateUtils.getRelativeDateTimeString(context, date.getTime(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0);
    }

    /** Date and time to the minute, e.g. "2020-03-01 09:30". */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /** The day alone, e.g. "2020-03-01". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The hour of the day (0-23) in the default time zone. */
    public static int getHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** A remaining time as a countdown, e.g. 3,725,000 ms gives "01:02:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static long getPledgeTimeoutMillis() {
        return PLEDGE_TIMEOUT_MILLIS;
    }
}
