/*
 * Checks that ending the midlet closes its note store without losing a note. exitClosesTheNotes is
 * shared with PageExitTest. It stores a note through the calendar's own Records, runs the given
 * exit action and waits until the emulator's current midlet changes. The old store handle must
 * then refuse use, while a new Records still finds the note.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    /** a note is kept, exit runs, and the midlet ends with the notes closed */
    static void exitClosesTheNotes(Runnable exit) throws Exception {
        Phone.start();
        Records records = (Records) Phone.field(Phone.calendar(), "record");
        records.AddNew("15000101", "kept");
        exit.run();
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
        try {
            // Calls on a closed record store throw RecordStoreNotOpenException, so reaching fail
            // means the store was left open.
            records.recordStore.getNumRecords();
            fail("the record store is still open");
        } catch (RecordStoreNotOpenException expected) {
        }
        assertEquals("kept", new Records("notefile").GetNote("15000101"));
    }

    @Test
    public void rightSoftKeyClosesTheNotesAndEndsTheMidlet() throws Exception {
        // The right soft key is sent straight to the display without Phone.press, so no settle
        // waits on the display of a midlet that is ending.
        exitClosesTheNotes(() -> MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().keyPressed(Phone.RIGHT_SOFT));
    }
}
