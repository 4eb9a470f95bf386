/*
 * Form that edits a day, month and year and moves the calendar canvas to that date, read as an
 * English or a Bangla date according to the constructor's flag. Back, and OK with valid input,
 * hand control back to the canvas through getControl.
 */
package com.renrirel.banglacalendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class CalendarSettings extends Form implements CommandListener
{
    private static final Command CMD_OK   = new Command("OK", Command.OK, 1);
    private static final Command CMD_BACK = new Command("Back", Command.BACK, 1);

    private CalendarCanvas canvas;
    private boolean isEnglishDate;
    private TextField dayField, monthField, yearField;

    public CalendarSettings(MyMidlet parent, CalendarCanvas canvas, int date, int month, int year, boolean isEnglishDate)
    {
        super(isEnglishDate ? "English Date" : "Bangla Date");
        this.canvas = canvas;
        this.isEnglishDate = isEnglishDate;

        dayField = new TextField("Day", "" + date, 2, TextField.NUMERIC);
        // The month is shown 1-based; the canvas takes it 0-based, so OK subtracts 1 again before
        // passing it on.
        monthField = new TextField("Month", "" + (month + 1), 2, TextField.NUMERIC);
        yearField = new TextField("Year", "" + year, 4, TextField.NUMERIC);
        append(dayField);
        append(monthField);
        append(yearField);

        addCommand(CMD_OK);
        addCommand(CMD_BACK);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == CMD_OK)
        {
            int date, month, year;
            try
            {
                date = Integer.parseInt(dayField.getString());
                month = Integer.parseInt(monthField.getString());
                year = Integer.parseInt(yearField.getString());
            }
            catch (NumberFormatException e)
            {
                // Non-numeric or empty input ends the command here, without touching the canvas or
                // handing back control.
                return;
            }
            // Only day 1-31 and month 1-12 pass, whatever the month; any parsed year passes.
            if (date < 1 || date > 31 || month < 1 || month > 12)
            {
                return;
            }
            canvas.setFirstDayOfCurrentMonth(date, month - 1, year, isEnglishDate);
            canvas.getControl();
        }
        else if (c == CMD_BACK)
        {
            canvas.getControl();
        }
    }
}
