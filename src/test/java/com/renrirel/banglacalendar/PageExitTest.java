/*
 * Runs ExitTest's exit check from a loaded today's-info page, where the left soft key sent
 * straight to the display must end the midlet.
 */
package com.renrirel.banglacalendar;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PageExitTest {

    @Test
    public void exitOnATodaysInfoPageClosesTheNotesAndEndsTheMidlet() throws Exception {
        ExitTest.exitClosesTheNotes(() -> {
            ContentPageTest.open(0);
            MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().keyPressed(Phone.LEFT_SOFT);
        });
    }
}
