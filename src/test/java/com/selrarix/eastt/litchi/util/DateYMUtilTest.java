/*
 * Checks DateYMUtil's parsing, formatting, calendar arithmetic and countdowns under Robolectric.
 * Where the result depends on today or the default time zone, the expected values are built here
 * with Calendar instead of fixed instants. midnight() supplies the local-midnight anchors shared
 * by the month and day-boundary tests, and the zone test restores the default zone when it ends.
 */
package com.selrarix.eastt.litchi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateYMUtilTest {

    /**
     * Local midnight of the day daysFromToday away; Calendar.getInstance reads the default zone on
     * each call, so it follows TimeZone.setDefault.
     */
    private static Calendar midnight(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Test
    public void stringsAndDatesConvertBothWays() throws Exception {
        Date date = DateYMUtil.str2Date("2024-02-29 13:05:09");
        assertEquals("2024-02-29 13:05:09", DateYMUtil.date2Str(date));
        assertEquals("2024年02月29日", DateYMUtil.date2Str(date, DateYMUtil.FORMAT_YEAR_1));
        assertEquals("2024-02-29 13:05:09", DateYMUtil.getChatLine(date.getTime()));
        assertEquals("13:05:09", DateYMUtil.getHourByLong(date.getTime()));
        assertEquals(date, DateYMUtil.parseDatetime("2024年02月29日 13时05分09秒", "yyyy年MM月dd日 HH时mm分ss秒"));
        assertEquals(Calendar.FEBRUARY, DateYMUtil.str2Calendar("2024-02-29 13:05:09").get(Calendar.MONTH));
        // Empty and wrongly shaped text give null rather than an exception.
        assertNull(DateYMUtil.str2Date(""));
        assertNull(DateYMUtil.str2Date("29/02/2024"));
        assertNull(DateYMUtil.converTimeChat("29/02/2024"));
        assertEquals(4, DateYMUtil.getWeekOfDate(date)); // a Thursday
    }

    @Test
    public void dateTimePatternsReadTheHourAsTwentyFourHour() {
        Date noon = DateYMUtil.str2Date("2024-02-29 12:00:00");
        assertEquals(noon.getTime(), DateYMUtil.tranDateToLong("2024-02-29 12:00:00"));
        // 12:30 comes back as 12, which a 12-hour pattern would turn into 00.
        assertEquals("2024年02月29日 12:30:00", DateYMUtil.converTimeChat("2024-02-29 12:30:00"));
        assertEquals("2024-02-29 13:05:09", DateYMUtil.tranSecondToLong(DateYMUtil.str2Date("2024-02-29 13:05:09").getTime()));
        // Read as 24-hour, 12:30 is later than 01:00 and gives -1; a 12-hour reading would put
        // 12:30 at 00:30, before 01:00.
        assertEquals(-1, DateYMUtil.compareDate("2024-02-29 12:30", "2024-02-29 01:00"));
        assertFalse(DateYMUtil.compareDateToShow("2024-02-29 12:00:00", "2024-02-29 00:10:00"));
    }

    @Test
    public void secondsAreShownInTheirLargestUnit() {
        // 150 s is 2.5 minutes yet shows as 2分, so values are cut to whole units, not rounded.
        assertEquals("59秒", DateYMUtil.parseSecond(59));
        assertEquals("2分", DateYMUtil.parseSecond(150));
        assertEquals("2时", DateYMUtil.parseSecond(7200));
        assertEquals("2天", DateYMUtil.parseSecond(172800));
    }

    @Test
    public void monthLengthsFollowTheLeapRules() {
        // 2000 divides by 400 and is a leap year; 1900 divides by 100 but not by 400, so it is
        // not.
        assertEquals(29, DateYMUtil.getMonthOfDay(2000, 2));
        assertEquals(28, DateYMUtil.getMonthOfDay(1900, 2));
        assertEquals(29, DateYMUtil.getMonthOfDay(2024, 2));
        assertEquals(30, DateYMUtil.getMonthOfDay(2023, 4));
        assertEquals(31, DateYMUtil.getMonthOfDay(2023, 12));
        // An out-of-range month gives 0 rather than an error.
        assertEquals(0, DateYMUtil.getMonthOfDay(2023, 13));
        assertEquals("2024-02-29", DateYMUtil.getLastDay("2024", "2"));
        assertEquals(29, DateYMUtil.getDayByMonth(DateYMUtil.str2Date("2024-02-10 08:00:00")).size());

        // The expected last instant is one millisecond before the first midnight of next month.
        Calendar last = midnight(0);
        last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
        last.add(Calendar.DATE, 1);
        last.add(Calendar.MILLISECOND, -1);
        assertEquals(last.getTime(), DateYMUtil.lastDayOfMonth());
        Calendar first = midnight(0);
        first.set(Calendar.DATE, 1);
        assertEquals(first.getTime(), DateYMUtil.firstDayOfMonth());
    }

    @Test
    public void dayBoundariesAreLocalMidnightsInAnyZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Zones on both sides of UTC and UTC itself; a boundary worked out in a fixed zone
            // would fail in at least one of them.
            for (String id : new String[]{"America/Los_Angeles", "Asia/Shanghai", "UTC"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                assertEquals(id, midnight(0).getTimeInMillis(), DateYMUtil.getTodayZero());
                assertEquals(id, midnight(-1).getTimeInMillis(), DateYMUtil.getYesterdayZero());
            }
        } finally {
            // Restores the default zone so later tests keep their own zone.
            TimeZone.setDefault(zone);
        }
        long now = System.currentTimeMillis() / 1000;
        // getChatNewTime takes seconds while getChatTypeToday takes milliseconds, hence the factor
        // of 1000.
        assertEquals(DateYMUtil.getChatTypeToday(now * 1000), DateYMUtil.getChatNewTime(now));
        long yesterdayNoon = midnight(-1).getTimeInMillis() / 1000 + 12 * 3600;
        // The 昨天 form is checked only when yesterday falls in the current year, which on 1 January
        // it does not.
        if (DateYMUtil.getYear() == midnight(-1).get(Calendar.YEAR)) {
            assertEquals("昨天 12:00", DateYMUtil.getChatNewTime(yesterdayNoon));
        }
    }

    @Test
    public void countdownsSplitIntoTheirParts() {
        // 90061 s is one day (86400) plus 3661 s, which is 1 h 1 min 1 s; the day is not padded,
        // the other parts are.
        assertArrayEquals(new String[]{"1", "01", "01", "01"}, DateYMUtil.convertBoxTime(90061));
        // 3725 s is 3600 + 120 + 5, giving 01:02:05.
        assertEquals("01:02:05", DateYMUtil.timeConversion(3725));
        assertEquals("00:02:05", DateYMUtil.timeConversion(125));
        long left = DateYMUtil.getTodayLeft();
        assertTrue(left >= 0 && left < 24 * 3600);
        // With the earlier date first, a gap of 1999 ms comes out as -1, a whole second.
        assertEquals(-1, DateYMUtil.subSecond(new Date(1000), new Date(2999)));

        // The default gap of 10 000 ms is met exactly from 1000 to 11000 and missed by 1 ms at
        // 10999; reversed order fails, and the three-argument form takes the gap itself.
        assertTrue(DateYMUtil.spaceOutSecond(1_000L, 11_000L));
        assertFalse(DateYMUtil.spaceOutSecond(1_000L, 10_999L));
        assertFalse(DateYMUtil.spaceOutSecond(11_000L, 1_000L));
        assertTrue(DateYMUtil.spaceOutSecond(1_000L, 4_000L, 3_000L));
    }
}
