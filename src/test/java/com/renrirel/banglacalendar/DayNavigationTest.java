/*
 * Checks day movement and month layout in DateCalculate, both through the running calendar's arrow
 * keys and on new DateCalculate objects. date_mat holds a 6 by 7 grid of Bangla dates for each
 * month, and eng_date_mat holds the matching English date strings. The helpers take a month's
 * length as the largest date in its grid and look up a day's English date. The tests cover
 * crossing the year boundary, month index 10 in leap and plain years, the years 1360 to 1393, and
 * the year just before them.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import org.junit.Test;

public class DayNavigationTest {

    @Test
    public void arrowsMoveTheDayAcrossMonthsAndYears() {
        Phone.start();
        // The calendar is set to day 1 of month index 0 in 1432, so the arrows can cross back into
        // 1431.
        Phone.calendar().setFirstDayOfCurrentMonth(1, 0, 1432, false);
        DateCalculate d = Phone.dates();
        Phone.press(Phone.RIGHT);
        assertEquals(2, d.SelectedBanglaDate);
        // Two Left presses from day 2 go to day 1, then past the new year to day 30 of month 11 of
        // 1431, which is 13 April 2025.
        Phone.press(Phone.LEFT, Phone.LEFT);
        assertEquals(1431, d.SelectedBanglaYear);
        assertEquals(11, d.SelectedBanglaMonth);
        assertEquals(30, d.SelectedBanglaDate);
        assertTrue(Phone.strings().contains("13 Apr 2025 #ff1414"));
        Phone.press(Phone.RIGHT);
        assertEquals(1432, d.SelectedBanglaYear);
        assertEquals(1, d.SelectedBanglaDate);
        // Each Down steps a row of the 7-column grid, and five of them from day 1 leave month
        // index 0 for month 1. Up steps back a row into month 0, and the selected date follows the
        // cursor cell.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(1, d.SelectedBanglaMonth);
        Phone.press(Phone.UP);
        assertEquals(0, d.SelectedBanglaMonth);
        assertEquals(d.date_mat[0][d.currentY][d.currentX], d.SelectedBanglaDate);
    }

    private static int days(DateCalculate d, int month) {
        int days = 0;
        // The month length is the largest value anywhere in the month's 6 by 7 grid.
        for (byte[] week : d.date_mat[month]) {
            for (byte day : week) {
                days = Math.max(days, day);
            }
        }
        return days;
    }

    private static String englishDate(DateCalculate d, int month, int day) {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                if (d.date_mat[month][i][j] == day) {
                    return d.eng_date_mat[month][i][j];
                }
            }
        }
        // null means the month's grid has no cell with that day.
        return null;
    }

    private static DateCalculate year(int banglaYear) {
        DateCalculate d = new DateCalculate();
        // d.year is shifted by the same number of years as SelectedBanglaYear before setCalendar
        // rebuilds the grids.
        d.year += banglaYear - d.SelectedBanglaYear;
        d.SelectedBanglaYear = banglaYear;
        d.setCalendar();
        return d;
    }

    @Test
    public void theDayBeforeTheNewYearIsTheLastOfChaitra() {
        DateCalculate d = new DateCalculate();
        // SelectedEnglishMonth counts from 0, so 3 is April, and 13 April 2025 is the day before
        // 1432 begins.
        d.SelectedEnglishDate = 13;
        d.SelectedEnglishMonth = 3;
        d.SelectedEnglishYear = 2025;
        d.setEnglishDate();
        assertEquals(1431, d.SelectedBanglaYear);
        assertEquals(11, d.SelectedBanglaMonth);
        assertEquals(30, d.SelectedBanglaDate);
    }

    @Test
    public void falgunHas31DaysInALeapYearOnly() {
        // 1430 contains February 2024, a leap February, so its month index 10 has 31 days. 1431
        // contains February 2025, and that month has 30.
        assertEquals(31, days(year(1430), 10));
        assertEquals(30, days(year(1431), 10));
    }

    @Test
    public void yearsFrom1360To1393FollowTheRecordedTable() {
        DateCalculate d = year(1380);
        // In 1380, month index 1 has 32 days, and the year runs from 14 April 1973 to day 31 of
        // month 11 on 14 April 1974.
        assertEquals(32, days(d, 1));
        assertEquals("14 Apr 1973", englishDate(d, 0, 1));
        assertEquals("14 Apr 1974", englishDate(d, 11, 31));
    }

    @Test
    public void aYearBefore1360EndsTheDayBefore1360Begins() {
        // 1359 must end on 13 April 1953, the day before 1360 begins on 14 April 1953.
        DateCalculate d = year(1359);
        assertEquals("14 Apr 1952", englishDate(d, 0, 1));
        assertEquals("13 Apr 1953", englishDate(d, 11, days(d, 11)));
        assertEquals("14 Apr 1953", englishDate(year(1360), 0, 1));
    }
}
