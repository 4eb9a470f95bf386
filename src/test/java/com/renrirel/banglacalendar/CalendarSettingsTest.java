/*
 * Exercises the two date-entry forms reached from the calendar's menu. Item 0 takes an English
 * date and item 1 a Bangla date, each as day, month and year, and OK turns the calendar to that
 * day. Each test fills the form's three text fields, then reads the result from the calendar's
 * DateCalculate and from the strings its paint draws. An empty or out-of-range field must leave
 * the form showing.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class CalendarSettingsTest {

    /** opens menu item 0 (English date) or 1 (Bangla date), fills the form and chooses OK */
    private static CalendarSettings goTo(int item, String day, String month, String year) {
        Phone.press(Phone.LEFT_SOFT);
        // The highlighted menu index is read from the calendar by reflection, and Down is pressed
        // until it reaches the wanted item.
        while ((Integer) Phone.field(Phone.calendar(), "selectedMenuIndex1") != item) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitFor(() -> Phone.current() instanceof CalendarSettings);
        CalendarSettings form = (CalendarSettings) Phone.current();
        ((TextField) form.get(0)).setString(day);
        ((TextField) form.get(1)).setString(month);
        ((TextField) form.get(2)).setString(year);
        Phone.command("OK");
        // settle returns only once the event thread has handled OK, so the caller sees the screen
        // it led to.
        Phone.settle();
        return form;
    }

    /** the calendar opens on 1 Baishakh of this year, with this English date under it */
    private static void assertOpensTheNewYear(int year, String english) {
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
        DateCalculate d = Phone.dates();
        assertEquals(year, d.SelectedBanglaYear);
        assertEquals(0, d.SelectedBanglaMonth);
        assertEquals(1, d.date_mat[0][d.currentY][d.currentX]);
        // The English date is painted in colour 0xff1414, and matching both text and colour picks
        // it out from the other strings.
        assertTrue(Phone.strings().contains(english + " #ff1414"));
    }

    @Test
    public void anEnglishDateOpensItsBanglaDay() {
        Phone.start();
        // 14 April 2025 is the first day of 1432, so month index 0 is selected and the cell under
        // the cursor holds 1.
        goTo(0, "14", "4", "2025");
        assertOpensTheNewYear(1432, "14 Apr 2025");
    }

    @Test
    public void aBanglaDateOpensThatDay() {
        Phone.start();
        // Bangla months on the form count from 1, while SelectedBanglaMonth counts from 0, so
        // month "1" is index 0.
        goTo(1, "1", "1", "1400");
        assertOpensTheNewYear(1400, "14 Apr 1993");
    }

    @Test
    public void datesPastTheTurnOfAMonthOpenTheirDay() {
        Phone.start();
        // Day 18 of Bangla month 11 in 1430 is expected to show 1 March 2024 as its English date.
        goTo(1, "18", "11", "1430");
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
        assertTrue(Phone.strings().contains("01 Mar 2024 #ff1414"));
        // Counting from day 1 on 14 April, 14 May is the 31st day, so month index 0 is kept and
        // the date is 31.
        goTo(0, "14", "5", "2025");
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
        DateCalculate d = Phone.dates();
        assertEquals(0, d.SelectedBanglaMonth);
        assertEquals(31, d.SelectedBanglaDate);
    }

    @Test
    public void aFieldLeftEmptyOrOutOfRangeKeepsTheFormOpen() {
        Phone.start();
        DateCalculate d = Phone.dates();
        int year = d.SelectedBanglaYear;
        // The empty year keeps this form current. The steps after it try month 13 and then day 32,
        // and each time the other fields are valid.
        CalendarSettings form = goTo(0, "14", "4", "");
        assertSame(form, Phone.current());
        ((TextField) form.get(2)).setString("2025");
        ((TextField) form.get(1)).setString("13");
        Phone.command("OK");
        Phone.settle();
        assertSame(form, Phone.current());
        ((TextField) form.get(1)).setString("4");
        ((TextField) form.get(0)).setString("32");
        Phone.command("OK");
        Phone.settle();
        assertSame(form, Phone.current());
        // Back after three refused OKs returns to the calendar with the selected Bangla year
        // unchanged.
        Phone.command("Back");
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
        assertEquals(year, Phone.dates().SelectedBanglaYear);
    }
}
