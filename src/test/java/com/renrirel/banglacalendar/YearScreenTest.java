/*
 * Drives the year window. It opens from the menu and shows a page of years in DurationArray, and
 * moving up from the first year turns back a page of 20. Picking a year opens its month window,
 * and picking a month opens the calendar with that year still selected.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import org.junit.Test;

public class YearScreenTest {

    @Test
    public void movingPastAPageTurnsItAndPickingAYearOpensItsMonthsThenItsCalendar() {
        Phone.start();
        // Left soft, Up twice and Select open the year window.
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.SELECT);
        assertEquals("year", Phone.window());
        int[][] years = (int[][]) Phone.field(Phone.calendar(), "DurationArray");
        int first = years[0][0];
        // Up from the first year turns back a page, so the first year shown drops by 20.
        Phone.press(Phone.UP);
        assertEquals(first - 20, years[0][0]);
        // Down turns forward again to the page starting at first, and Right moves on one year, to
        // first + 1.
        Phone.press(Phone.DOWN, Phone.RIGHT);
        assertEquals(first, years[0][0]);
        Phone.press(Phone.SELECT);
        assertEquals("month", Phone.window());
        assertEquals(first + 1, Phone.dates().SelectedBanglaYear);
        Phone.press(Phone.SELECT);
        assertEquals("calendar", Phone.window());
        assertEquals(first + 1, Phone.dates().SelectedBanglaYear);
    }
}
