package com.renrirel.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class BanglaWordConverterTest {

    private final BanglaWordConverter converter = new BanglaWordConverter();

    /** glyph codes of Bengali letters; reph (\u0080) and the conjuncts are codes already */
    private static char[] codes(String letters) {
        char[] codes = letters.toCharArray();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] >= '\u0980') {
                codes[i] -= '\u0980';
            }
        }
        return codes;
    }

    private void assertVisual(String expected, String word) {
        int[][] glyphs = converter.englishToBangla(word);
        // The width reports the last conversion, so it is read before getBits runs and compared
        // after.
        int width = converter.getWidthsInPixels();
        // The converter must give exactly the glyphs of the expected letters in visual order.
        assertArrayEquals(word, converter.getBits(codes(expected)), glyphs);
        assertEquals(word, converter.getWidthsInPixels(), width);
    }

    @Test
    public void banglishWordsComeOutInVisualOrder() {
        assertVisual("\u09C7\u09AE\u09A8\u09C1", "menu");                                 // মেনু: ে before its consonant
        assertVisual("\u099C\u09C0\u09AC\u09A8\u09AA\u09BF\u0084", "jIbonoponji");        // জীবনপঞ্জি: ি before ঞ্জ, inherent o
        assertVisual("\u09BF\u09A8\u09AC\u0080\u09BE\u099A\u09A8", "nirrbachon");         // নির্বাচন: reph over ব
        assertVisual("\u09A4\u09A5\u0082", "tothzo");                                     // তথ্য: z after a consonant
        assertVisual("\u0987\u0982\u09C7\u09B0\u09BF\u099C", "ingreji");                  // ইংরেজি: vowel letter at the start, ng
        assertVisual("\u09BF\u09B6\u09C7\u09B0\u09BE\u09A8\u09BE\u09AE", "shirOnam");     // শিরোনাম: ো around its consonant
        assertVisual("\u0995\u09C3\u09BF\u09B7", "krriSi");                               // কৃষি: rri after a consonant
        assertVisual("\u098F\u0987", "ei");                                               // এই: a vowel after a vowel
        assertVisual("\u0986\u099C\u09C7\u0995\u09B0", "ajker");                          // আজকের
        assertVisual("\u09E7\u09EA\u09E9\u09E8", "1432");
        // A word with no known letters gives no glyphs and zero width.
        assertEquals(0, converter.englishToBangla("XQW").length);
        assertEquals(0, converter.getWidthsInPixels());
    }

    @Test
    public void codesGiveTheirGlyphsAndTheirAdvance() {
        // Codes 0 and 200 have no glyph and are skipped, so two glyphs come back.
        int[][] glyphs = converter.getBits(new char[] {0x15, 0, 0x3E, 200});   // ক, no glyph, া, no glyph
        assertEquals(2, glyphs.length);
        int width = 0;
        for (int[] glyph : glyphs) {
            // A glyph's advance is its last value minus its third from last.
            width += glyph[glyph.length - 1] - glyph[glyph.length - 3];
        }
        assertEquals(width, converter.getWidthsInPixels());
        for (char code = 0; code < 256; code++) {
            for (int[] glyph : converter.getBits(new char[] {code})) {
                // A glyph starting with 245 would be read as a line break, so no code may produce
                // one.
                assertNotEquals("glyph " + (int) code + " would read as a line break", 245, glyph[0]);
            }
        }
    }
}
