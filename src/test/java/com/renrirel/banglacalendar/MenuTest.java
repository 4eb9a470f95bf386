/*
 * Checks the calendar's menu state, read by reflection from the calendar, and KeyCodeAdapter's
 * mapping of key codes.
 */
package com.renrirel.banglacalendar;

import static org.junit.Assert.*;

import com.renrirel.utils.KeyCodeAdapter;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    private static Object menu(String name) {
        return Phone.field(Phone.calendar(), name);
    }

    @Test
    public void menuOpensMovesIntoTheSubmenuAndCancels() {
        Phone.start();
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(true, menu("menuSelect"));
        Phone.press(Phone.UP);
        // Up from the first top-level item wraps round to index 4.
        assertEquals(4, menu("selectedMenuIndex1"));
        // Right opens that item's submenu at level 1, and Down moves to the submenu's second
        // entry.
        Phone.press(Phone.RIGHT, Phone.DOWN);
        assertEquals(1, menu("menuLevel"));
        assertEquals(1, menu("selectedMenuIndex2"));
        Phone.press(Phone.LEFT);
        assertEquals(0, menu("menuLevel"));
        // The right soft key only closes the menu: the calendar stays current and the midlet keeps
        // running.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(false, menu("menuSelect"));
        assertEquals("calendar", Phone.window());
        assertSame(Phone.midlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void numberKeysKeepTheirOwnCodes() {
        Phone.start();
        KeyCodeAdapter keys = KeyCodeAdapter.getInstance();
        // The number keys have positive codes and come back unchanged. -11 is negative, so it goes
        // through getGameAction, and the test expects it back unchanged.
        for (int key : new int[] {Canvas.KEY_NUM2, Canvas.KEY_NUM4, Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM8, -11}) {
            assertEquals(key, keys.adaptKeyCode(key));
        }
        // SELECT, -5, is expected to be reported as FIRE, which maps to 225.
        assertEquals(225, keys.adaptKeyCode(Phone.SELECT));
    }
}
