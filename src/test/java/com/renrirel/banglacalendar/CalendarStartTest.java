/*
 * Checks the calendar's first screen. The current Bangla month must be selected, and the grid cell
 * under the cursor must hold today's Bangla date. Today's English date, formatted by
 * DateCalculate.getDateValue, must be painted in the highlight colour.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

public class CalendarStartTest {

    @Test
    public void showsTodayInTheCurrentBanglaMonth() {
        Phone.start();
        DateCalculate d = Phone.dates();
        assertEquals(d.CurrentBanglaMonth, d.SelectedBanglaMonth);
        assertEquals(d.CurrentBanglaDate, d.date_mat[d.SelectedBanglaMonth][d.currentY][d.currentX]);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is passed as it is, counting from 0.
        String english = d.getDateValue(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        assertTrue(Phone.strings().contains(english + " #ff1414"));
    }
}
