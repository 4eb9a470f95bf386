package com.renrirel.banglacalendar;

import com.renrirel.displayable.CustomForm;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PageExitTest {

    @Test
    public void exitOnATodaysInfoPageClosesTheNotesAndEndsTheMidlet() throws Exception {
        ExitTest.exitClosesTheNotes(() -> {
            Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.RIGHT, Phone.SELECT);
            Phone.waitFor(() -> Phone.current() instanceof CustomForm && !(Boolean) Phone.field(Phone.current(), "working")
                    && !(Boolean) Phone.field(Phone.current(), "showTransition"));
            MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().keyPressed(Phone.LEFT_SOFT);
        });
    }
}
