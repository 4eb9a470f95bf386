/*
 * Covers the month-picking window and the fit of the drawn Bangla month names. The first test
 * opens the "month" window, moves the highlight, checks the English month span painted for it and
 * picks a month. The second adds up BanglaFont advance widths for each month name.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import org.junit.Test;

public class MonthScreenTest {


    @Test
    public void pickingAMonthOpensItsCalendarAndBackReturns() {
        Phone.start();
        // Left soft, Down twice and Left soft again open the month window from the calendar.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.LEFT_SOFT);
        assertEquals("month", Phone.window());
        // Eleven Left presses are expected to reach the first month, shown as April to May. Eight
        // Right presses then reach month index 8, December to January.
        for (int i = 0; i < 11; i++) {
            Phone.press(Phone.LEFT);
        }
        assertTrue(Phone.strings().contains("Apr - May #ff1414"));
        for (int i = 0; i < 8; i++) {
            Phone.press(Phone.RIGHT);
        }
        assertTrue(Phone.strings().contains("Dec - Jan #ff1414"));
        Phone.press(Phone.SELECT);
        assertEquals("calendar", Phone.window());
        assertEquals(8, Phone.dates().SelectedBanglaMonth);

        // Left soft twice reopens the month window, and the right soft key there returns to the
        // calendar.
        Phone.press(Phone.LEFT_SOFT, Phone.LEFT_SOFT);
        assertEquals("month", Phone.window());
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("calendar", Phone.window());
    }

    @Test
    public void monthNamesKeepTheWidthsTheirCellsAreLaidOutFor() {
        Phone.start();
        byte[][] months = (byte[][]) Phone.field(Phone.calendar(), "BanglaMonth");
        BanglaFont font = (BanglaFont) Phone.field(Phone.calendar(), "banglaFont");
        for (byte[] month : months) {
            int width = 0;
            // The last byte of each name is the width its cell is laid out for. The other bytes
            // index BanglaFont.CharAt, whose last entry holds the letter's advance in its first
            // value.
            for (int i = 0; i < month.length - 1; i++) {
                int[][] letter = font.CharAt[month[i]];
                width += letter[letter.length - 1][0];
            }
            // A name's total advance may differ from its cell width by up to 4 either way.
            assertEquals(month[month.length - 1], width, 4);
        }
    }
}
