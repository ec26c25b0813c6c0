/*
 * Holds an optional epoch-millisecond instant and an optional time zone, and turns them into a
 * java.util.Calendar. A null time falls back to the current time and a null zone to the default
 * zone. DEFAULT has both fields null, so it yields the current time in the default zone.
 */
package com.walletconnect;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeCalendar {
    public final Long timeMillis;
    public final TimeZone timeZone;

    public static final TimeCalendar DEFAULT = new TimeCalendar(null,null);

    public static TimeCalendar getDefault(){
        return DEFAULT;
    }

    public TimeCalendar(Long timeMillis, TimeZone timeZone){
        this.timeMillis = timeMillis;
        this.timeZone = timeZone;
    }


    public Calendar toCalendar(){
        return createCalendar(timeZone);
    }

    /**
     * The parameter shadows the field: toCalendar passes its own zone, while callers can pass
     * another zone and keep the same instant.
     */
    public Calendar createCalendar(TimeZone timeZone) {
        Calendar calendar;
        if (timeZone == null){
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(timeZone);
        }
        if (null != timeMillis) {
            calendar.setTimeInMillis(timeMillis);
        }
        return calendar;
    }
}
