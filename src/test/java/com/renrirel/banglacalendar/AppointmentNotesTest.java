/*
 * Drives the calendar's appointment note editor through the shared emulator and checks what ends
 * up in the "notefile" record store. Select on the calendar opens an Input screen for the selected
 * day, and its OK and Back commands return to the calendar. Each test then reads the store back
 * through a new Records. Notes are keyed by the Bangla year followed by the two-digit month index
 * and the two-digit date.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class AppointmentNotesTest {

    private static Input openNote() {
        Phone.press(Phone.SELECT);
        Phone.waitFor(() -> Phone.current() instanceof Input);
        return (Input) Phone.current();
    }

    private static void choose(String command) {
        Phone.command(command);
        Phone.waitFor(() -> Phone.current() instanceof CalendarCanvas);
    }

    @Test
    public void selectOpensTheDaysNoteAndOkSavesIt() throws Exception {
        Phone.start();
        DateCalculate d = Phone.dates();
        // The key pads month and date to two digits, so month index 0, date 5 of 1432 gives
        // "14320005".
        String key = String.format("%d%02d%02d", d.SelectedBanglaYear, d.SelectedBanglaMonth, d.SelectedBanglaDate);
        Input input = openNote();
        assertEquals("Enter Appointment", input.getTitle());
        assertEquals("", input.getString());
        input.setString("Doctor at 5");
        choose("OK");
        assertEquals("Doctor at 5", new Records("notefile").GetNote(key));

        input = openNote();
        assertEquals("Doctor at 5", input.getString());
        input.setString("Dentist");
        choose("OK");
        Records records = new Records("notefile");
        assertEquals("Dentist", records.GetNote(key));
        // A second save for the same day must replace the first note, so the store is still
        // expected to hold a single record.
        assertEquals(1, records.recordStore.getNumRecords());

        openNote().setString("never saved");
        // Back leaves the stored note as it was, even though the field was edited.
        choose("Back");
        assertEquals("Dentist", new Records("notefile").GetNote(key));
    }

    @Test
    public void aNoteTheRecordStoreRefusesIsReported() throws Exception {
        Phone.start();
        Records records = (Records) Phone.field(Phone.calendar(), "record");
        Input input = openNote();
        // The calendar's own store is closed while the editor is open, so the save fails and must
        // bring up an Alert instead of the calendar.
        records.recordStore.closeRecordStore();
        input.setString("not kept");
        Phone.command("OK");
        Phone.waitFor(() -> Phone.current() instanceof Alert);
        new Records("notefile");
        // OK on the alert is expected to lead back to the calendar.
        choose("OK");
    }

    @Test
    public void notesBeforeTodayAreDroppedWhenTheCalendarStarts() throws Exception {
        Phone.start();
        Records records = new Records("notefile");
        // One key falls in a Bangla year long past and one in a year far ahead, so a restart must
        // drop only the first.
        records.AddNew("14200101", "long gone");
        records.AddNew("15000101", "far ahead");
        // startApp is called again on the running midlet so that its start-up work runs over the
        // two new notes.
        Phone.midlet.startApp();
        records = new Records("notefile");
        assertEquals("", records.GetNote("14200101"));
        assertEquals("far ahead", records.GetNote("15000101"));
    }
}
