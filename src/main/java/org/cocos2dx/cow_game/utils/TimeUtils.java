package org.cocos2dx.cow_game.utils;

import java.util.Calendar;

public class TimeUtils {

    /** True when today, in local time, is the calendar day right after the day of millis. */
    public static boolean isTomorrow(long millis) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeInMillis(millis);
        // Adding to DAY_OF_YEAR rolls the year, so a year's last day is followed by day 1 of the
        // next.
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        Calendar today = Calendar.getInstance();
        return nextDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && nextDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
