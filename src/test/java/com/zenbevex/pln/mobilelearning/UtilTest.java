/*
 * Checks Util's date helpers: the class status, computed from today against a start and end date,
 * and the Indonesian day name and formatted date. Status dates are built relative to today with
 * day, so the results hold on any run date.
 */
package com.zenbevex.pln.mobilelearning;

import static org.junit.Assert.assertEquals;

import com.zenbevex.pln.mobilelearning.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The date rules of util.Util that the class, period and result screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static String day(int offset) {
        // ISO yyyy-MM-dd text, the form passed to getClassStatus.
        return LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void classStatusFromTodayAgainstTheDates() {
        assertEquals(Util.STATUS_FINISHED, Util.getClassStatus(day(-30), day(-1)));
        assertEquals(Util.STATUS_IN_PROGRESS, Util.getClassStatus(day(-1), day(1)));
        // Start and end both today count as in progress, so both bounds are inclusive.
        assertEquals(Util.STATUS_IN_PROGRESS, Util.getClassStatus(day(0), day(0)));
        assertEquals(Util.STATUS_SCHEDULED, Util.getClassStatus(day(1), day(30)));
        // A null or unparseable date gives an empty status instead of an exception.
        assertEquals("", Util.getClassStatus(null, day(1)));
        assertEquals("", Util.getClassStatus(day(-1), "besok"));
    }

    @Test
    public void dayNameAndFormattedDateInIndonesian() {
        assertEquals("Kamis", Util.getDayFromDateString("2026-12-17"));
        assertEquals("17 Desember 2026", Util.getFormattedDate("2026-12-17"));
        // A trailing time of day is ignored by getFormattedDate.
        assertEquals("17 Desember 2026", Util.getFormattedDate("2026-12-17 08:30:00"));
        assertEquals("", Util.getDayFromDateString(null));
        // Dates in slash form are not parsed and give an empty string.
        assertEquals("", Util.getFormattedDate("17/12/2026"));
    }
}
