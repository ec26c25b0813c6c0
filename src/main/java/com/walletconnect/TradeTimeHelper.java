package com.walletconnect;

import com.melrofen.model.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The one-hour slots a cash sell can be handed over in: each starts on a whole hour, from the next
 * full hour (server time) over the following day.
 */
public class TradeTimeHelper {
    /** How many one-hour slots are offered. */
    public static final int SLOT_COUNT = 24;

    public static List<Date> getTradeTimes() {
        User user = User.getCurrentUser();
        long now = System.currentTimeMillis() + (user == null ? 0L : user.getServerTimeOffset());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        List<Date> times = new ArrayList<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            times.add(calendar.getTime());
        }
        return times;
    }
}
