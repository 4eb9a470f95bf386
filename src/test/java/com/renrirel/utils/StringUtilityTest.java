/*
 * Checks StringUtility's text helpers: replacing substrings, splitting off a token at a
 * multi-character separator, and fitting text into a pixel width.
 */
package com.renrirel.utils;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.Test;
import org.microemu.app.Headless;

public class StringUtilityTest {

    @Test(timeout = 5000)
    public void replaceStringReplacesEachMatchOnceAndKeepsTheSpaces() {
        assertEquals("1 and 1\nend", StringUtility.replaceString("one and one\nend", "one", "1"));
        // Replacement text that contains the search text is not searched again, so each "a"
        // becomes "aa" exactly once.
        assertEquals("aa b aa", StringUtility.replaceString("a b a", "a", "aa"));
        // An empty search string must leave the input unchanged; the five-second timeout fails the
        // test if the call never returns.
        assertEquals("a b", StringUtility.replaceString("a b", "", "x"));
    }

    @Test
    public void nextTokenDropsTheWholeSeparator() {
        StringUtility text = new StringUtility("8:00 - News");
        assertEquals("8:00", text.nextToken(" - "));
        assertEquals("News", text.getRestString());
    }

    @Test
    public void oneLineFromTheEndLeavesOutTheCharacterThatOverflows() {
        // The emulator is started with the calendar MIDlet before any Font call.
        Headless.main(new String[] {"--usesystemclassloader", "com.renrirel.banglacalendar.MyMidlet"});
        Font font = Font.getDefaultFont();
        // The width is one pixel short of three x's, so only two fit; for example, at 6 pixels per
        // x the limit is 17.
        assertEquals("xx", StringUtility.getOneLineText(font, "xxxxxx", 3 * font.charWidth('x') - 1, true));
    }
}
